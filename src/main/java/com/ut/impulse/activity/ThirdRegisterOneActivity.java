/*
 * Collects a nickname and an optional avatar for a registration step, then hands all gathered
 * values to ThirdRegisterTwoActivity. Tapping the avatar opens a bottom popup whose buttons feed
 * back into the same onClick; the camera and gallery paths first secure permissions, then
 * onActivityResult chains the pick or capture, a square 480x480 crop and a bitmap read. savaBitmap
 * writes the crop to a timestamped JPEG and connect uploads it on a new thread. The upload
 * callback parses the reply into beanPoto and posts a message to mHandler, which updates
 * headerImg, the preferences and the image view. The fields imageUri, cropImageUri, photoFile,
 * pair and beanPoto carry state between these callbacks, so each must be set before the step that
 * reads it.
 */
package com.ut.impulse.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.model.UpLoadPhotoBean;
import com.ut.impulse.utils.FileUtil;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.PhotoUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.CircleImageView;
import com.ut.okhttputils.Model.Progress;
import com.ut.okhttputils.OkHttpProxy;
import com.ut.okhttputils.listener.UploadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so the popup buttons, which are wired in code, share the onClick
 * that the injector also uses for the injected views.
 */
public class ThirdRegisterOneActivity extends BaseActivity implements View.OnClickListener
{
    //手机号
    private String mobilePhone = "";
    //密码
    private String password = "";
    private String channelId = "";
    //用来接收是从哪个页面跳转过来的
    String isEnter;
    private PopupWindow mPopupWindowPhoto;

    @InjectView(R.id.iv_camera)
    CircleImageView ivCamera;      //相机图标
    @InjectView(R.id.et_nick_name)
    EditText etNickName;           //昵称
    /**
     * Request codes that onActivityResult switches on; they must stay distinct so each result
     * reaches its own case.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Permission request codes matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;
    /**
     * Passed to the crop together with a 1:1 aspect, so every avatar comes out as a 480 by 480
     * square.
     */
    private static final int output_X = 480;      //剪裁的宽
    private static final int output_Y = 480;      //剪裁的高
    private Uri imageUri;       //这个是拍照到目标的uri
    private Uri cropImageUri;        //这个是剪裁 之后生成的额Uri
    /**
     * Message what values for mHandler; upLoadPhoto sends the literals 100 and 101, so these
     * constants must keep exactly those values.
     */
    private static final int GET_MYPIC_NUMBER = 100;           //上传照片成功请求码
    private static final int ErroUpPic = 101;           //上传照片失败请求码
    /**
     * Written by the upload callback, then read by mHandler after the success message arrives.
     */
    private UpLoadPhotoBean beanPoto;               //解析头像上传返回的json
    /**
     * Starts as the intent extra in the non-register branch, is replaced by the uploaded picture
     * path, and is forwarded to the next activity.
     */
    private String headerImg;                     //转换图片到网络路径
    /**
     * Fixed file the camera writes into; savaBitmap deletes it and fileCropUri once the cropped
     * bitmap is in memory.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg"); //拍照成功后的目标
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");    //剪裁成功后的文件
    Handler mHandler;
    /**
     * Field name "picture" paired with the file to upload; set in savaBitmap right before connect.
     */
    Pair<String, File> pair;
    /**
     * Timestamped JPEG that mHandler deletes once an upload outcome arrives.
     */
    File photoFile;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_third_register_one;
    }

    /**
     * 初始化view
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        isEnter = getIntent().getStringExtra("isEnter");
        if (isEnter.equals("registerAct")){
            mobilePhone = getIntent().getStringExtra("mobilePhone");
            password = getIntent().getStringExtra("password");
            channelId = getIntent().getStringExtra("channelId");
        }else {
            // In this branch password keeps its empty default and the userName extra fills
            // mobilePhone, so the next step receives those values.
            String nickName = getIntent().getStringExtra("nickName");
            mobilePhone = getIntent().getStringExtra("userName");
            channelId = getIntent().getStringExtra("channelId");
            headerImg = getIntent().getStringExtra("headerImg");

            // Prefills the nickname and puts the cursor after its last character.
            if (nickName != null && !TextUtils.isEmpty(nickName)){
                etNickName.setText(nickName);
                etNickName.setSelection(nickName.length());
            }
            // Shows the incoming headerImg; Glide falls back to camera_icon when the load fails.
            Glide.with(this).load(headerImg).error(R.drawable.camera_icon).into(ivCamera);
        }

        //获取上传后的URL地址

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The Handler binds to the looper of the thread that ran superBaseInit; upload
                // results arrive here as what 100 or 101.
                switch (msg.what) {
                    case GET_MYPIC_NUMBER:

                        // The temporary JPEG is deleted before beanPoto is checked, so it goes
                        // whatever the reply holds.
                        photoFile.delete();
                        //获取用户头像路径
                        if (beanPoto != null) {

                            headerImg = beanPoto.getData().getPictureurl();
                            // Stored under the key "picture" so the path persists beyond this
                            // activity.
                            SharedPreferencesUtil.saveString(ThirdRegisterOneActivity.this,"picture",headerImg);
                            // A value containing "http" loads as is; a bare file name such as
                            // "a.jpg" gets the image server's photo path put in front of it.
                            if (headerImg.contains("http")){
                                Glide.with(ThirdRegisterOneActivity.this).load(headerImg).error(R.drawable.people_icon).into(ivCamera);
                            }else {
                                Glide.with(ThirdRegisterOneActivity.this).load("http://203.0.113.10/image/photo/" + headerImg).error(R.drawable.people_icon).into(ivCamera);
                            }
                            //上传成功
                            toast(getString(R.string.u_avatar_success));
                        }
                        break;
                    case ErroUpPic:
                        photoFile.delete();
                        ToastUtils.showShortToast(ThirdRegisterOneActivity.this , getString(R.string.upload_interrupted));
                        break;
                }
            }
        };

    }

    /**
     * 监听
     * @param v
     */
    @OnClick({R.id.iv_camera ,R.id.btn_next_step})
    @Override
    public void onClick(View v)
    {
        // One handler serves the injected views and the three popup buttons, told apart by view
        // id.
        switch (v.getId())
        {
            case R.id.iv_camera:      //相机图片
                // The selector opens only when external storage is mounted; otherwise the tap does
                // nothing.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showPopupWindowPhotoSelector(v);
                }
                break;
            case R.id.btn_next_step:   //下一步
                // Whitespace-only names count as empty, and the same trimmed text is what gets
                // sent on.
                if (TextUtils.isEmpty(etNickName.getText().toString().trim())){
                    toast("请输入昵称！");
                    return ;
                }
                // Forwards everything collected; in the register branch headerImg stays null
                // unless an upload succeeded.
                startActivity(new Intent(this , ThirdRegisterTwoActivity.class)
                        .putExtra("isEnter" , isEnter).putExtra("password" , password)
                        .putExtra("mobilePhone" , mobilePhone).putExtra("nickName" , etNickName.getText().toString().trim())
                        .putExtra("headerImg" , headerImg).putExtra("channelId" , channelId));
                // finish removes this step from the back stack, so pressing back in the next step
                // does not return here.
                finish();
                break;
            case R.id.item_popupwindows_camera:    //拍照
                // The popup is dismissed before the permission check, which may open a system
                // dialog or the camera.
                mPopupWindowPhoto.dismiss();
                autoObtainCameraPermission();
                break;
            case R.id.item_popupwindows_Photo:     //从相册选择
                mPopupWindowPhoto.dismiss();
                autoObtainStoragePermission();
                break;
            case R.id.item_popupwindows_cancel:      //取消
                mPopupWindowPhoto.dismiss();
                break;
        }
    }

    /*
 *弹出自定义的弹出窗口
 */
    private void showPopupWindowPhotoSelector(View v) {

        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindows_show_selectorpoto, null);
        contentView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_ins));
        LinearLayout popwindwo_linealayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
        popwindwo_linealayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in_2));
        // Each call builds a new full-screen PopupWindow and stores it in mPopupWindowPhoto, which
        // the popup-button cases of onClick then dismiss.
        mPopupWindowPhoto = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with focusable and outside-touchable lets back presses
        // and outside touches dismiss the popup.
        mPopupWindowPhoto.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowPhoto.setFocusable(true);
        mPopupWindowPhoto.setOutsideTouchable(true);
        // 设置弹窗的位置
        mPopupWindowPhoto.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        Button mButtonCamera = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
        Button mButtonBooklet = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
        Button mButtonCancleSelector = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        // All three buttons route to this activity's onClick, which dispatches on their ids.
        mButtonCamera.setOnClickListener(ThirdRegisterOneActivity.this);
        mButtonBooklet.setOnClickListener(ThirdRegisterOneActivity.this);
        mButtonCancleSelector.setOnClickListener(ThirdRegisterOneActivity.this);
    }

    /**
     * 6.0后直接调用相机的地方
     */
    private void autoObtainCameraPermission() {
        // Both CAMERA and READ_EXTERNAL_STORAGE must already be granted to shoot directly;
        // otherwise both are requested together and the flow continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ThirdRegisterOneActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ThirdRegisterOneActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (FileUtil.hasSdcard()) {
                // From API 24 passing a file Uri to another app throws, so a content Uri from the
                // FileProvider authority replaces it; the authority must match the app's declared
                // provider.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if(Build.VERSION.SDK_INT >= 24){
                    imageUri = FileProvider.getUriForFile(ThirdRegisterOneActivity.this, "com.ut.impulse.fileProvider", fileUri);
                }
                PhotoUtils.takePicture(ThirdRegisterOneActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.no_sd) );
            }
        } else {
            // The rationale flag is true after an earlier denial, so a hint is shown before asking
            // again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(ThirdRegisterOneActivity.this, Manifest.permission.CAMERA)) {
                ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.already_refused));
            }
            ActivityCompat.requestPermissions(ThirdRegisterOneActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 检查权限
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:    //调用相机拍照
                // Only the first result, for CAMERA, decides this branch, which repeats the
                // direct-capture steps of autoObtainCameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtil.hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if(Build.VERSION.SDK_INT >= 24){
                            imageUri = FileProvider.getUriForFile(ThirdRegisterOneActivity.this, "com.ut.impulse.fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(ThirdRegisterOneActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.no_sd));
                    }
                } else {
                    ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.allow_camera));
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:    //调用系统相册申请Sdcard权限回调
                // Only READ_EXTERNAL_STORAGE was requested under this code, so index 0 is its
                // result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(ThirdRegisterOneActivity.this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.operate_cd));
                }
                break;
        }
    }

    /**
     * 选择相册
     */
    private void autoObtainStoragePermission() {
        // The gallery needs read access alone; when it is missing the picker opens later from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ThirdRegisterOneActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ThirdRegisterOneActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(ThirdRegisterOneActivity.this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 回调方法获取目标Uri
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, and super.onActivityResult then does not
        // run either.
        if (resultCode == RESULT_OK) {  //如果结果码为成功的时候

            switch (requestCode) {
                // The returned content Uri is resolved to a file path, parsed back into a Uri and,
                // from API 24, rewrapped as a FileProvider Uri before cropping into fileCropUri.
                case CODE_GALLERY_REQUEST:   //从相册选择

                    if (FileUtil.hasSdcard()) {
                        //裁剪后的目标
                        cropImageUri = Uri.fromFile(fileCropUri);
                        //获取原始目标
                        Uri newUri =  Uri.parse(PhotoUtils.getPath(ThirdRegisterOneActivity.this, data.getData()));
                        Log.e(TAG, "PhotoUtils---" + newUri.getPath());
                        if(Build.VERSION.SDK_INT >= 24){
                            newUri = FileProvider.getUriForFile(ThirdRegisterOneActivity.this, "com.ut.impulse.fileProvider", new File(newUri.getPath()));
                        }
                        //剪裁
                        PhotoUtils.cropImageUri(ThirdRegisterOneActivity.this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShortToast(ThirdRegisterOneActivity.this, getString(R.string.no_sd));
                    }
                    break;

                // The camera wrote to imageUri, which was set before takePicture, so that Uri is
                // the crop source.
                case CODE_CAMERA_REQUEST:  //拍照

                    //裁剪后的目标
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(ThirdRegisterOneActivity.this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;

                // Reads the cropped file back; a null bitmap ends the flow with no save and no
                // upload.
                case CODE_RESULT_REQUEST:  //上传图片

                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, ThirdRegisterOneActivity.this);
                    if(bitmap != null){
                        savaBitmap(bitmap);
                    }

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * 根据Bitmap保存到本地
     */
    public void savaBitmap(final Bitmap bitmap) {
        // Both working files are removed first, since the cropped bitmap is already in memory.
        fileUri.delete();
        fileCropUri.delete();
        Date date=new Date(System.currentTimeMillis());
        // The quoted IMG is literal text followed by a second-precision timestamp, so two saves in
        // the same second reuse one file name.
        SimpleDateFormat dateFormat=new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
        String filename = Environment.getExternalStorageDirectory().getPath() + "/"+dateFormat.format(date)+ ".jpg";
        photoFile = new File(filename);
        FileOutputStream fOut = null;
        //压缩图片
        try {

            photoFile.createNewFile();
            fOut = new FileOutputStream(photoFile);
            // Quality 100 keeps the most JPEG detail; any failure above is only logged and the
            // upload still goes ahead.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
        // fOut stays null when creating or opening the file failed, so only a stream that was
        // opened is flushed and closed.
        if (fOut != null) {
            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("IOException", e.getMessage());
            }
        }
        // Pairs the field name with the saved file for the upload builder in upLoadPhoto.
        pair = new Pair<String, File>("picture", photoFile);

        connect();
    }

    /**
     * 连接服务器
     */
    private void connect(){
        // The upload starts on a new background thread; an IOException is only printed, so no
        // message reaches mHandler in that case.
        new Thread(){
            @Override
            public void run() {
                try {
                    upLoadPhoto();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 图片上传
     * @throws IOException
     */
    private void upLoadPhoto() throws IOException {
       // Builds the upload from pair with write and read timeouts of 400 and reports through the
       // listener below.
       OkHttpProxy.upload().url("http://203.0.113.10/yt-c-platform/user/uploadphotos?oldImg=&userId=").file(pair).setWriteTimeOut(400).setReadTimeOut(400).start(new UploadListener() {
           @Override
           public void onResponse(Call call, Response response) throws IOException {
               super.onResponse(call, response);
               // An OkHttp body can be read only once, so the string is kept for parsing.
               String dataPoto = response.body().string();
               //解析图片上传
               beanPoto = JsonUtil.parseObject(dataPoto, UpLoadPhotoBean.class);
               // A null parse result shows a toast and sends no message to mHandler.
               if(beanPoto == null){
                   toast(getString(R.string.parsing_error));
               }else {
                   System.out.println("LLLL+" + beanPoto);
                   if (beanPoto != null) {
                       // A code of "10000" sends what 100, which equals GET_MYPIC_NUMBER; any
                       // other code sends 101, which equals ErroUpPic.
                       if (beanPoto.getCode().equals("10000")) {
                           Log.e("1111111111111", beanPoto.getCode());
                           Log.e("头像：", "http://203.0.113.10/image/photo/" + beanPoto.getData().getPictureurl());
                           mHandler.sendEmptyMessage(100);
                       } else {
                           mHandler.sendEmptyMessage(101);
                       }
                   }
           }}

           @Override
           public void onFailure(Exception e) {
               // A connection failure is only logged; no message is sent, so mHandler is not
               // reached.
               Log.e("上传连接失败", e.getMessage());
            }



           @Override
           public void onSuccess(Response response) {

               Log.e("上传返回码", response.toString());
               // The HTTP status is only logged here; the avatar display is driven by onResponse.
               if (response.isSuccessful()) {
                   Log.e("上传成功", "1234567890");
               } else {
                   Log.e("上传失败", "00000" + response.toString());
               }
            }

           @Override
           public void onUIProgress(Progress progress) {
               //上传进度
            }

       });

    }
}
