/*
 * Matches the phone's contacts against the server and shows two lists: contacts the server
 * returns, and those of them whose status is 3. On start it shows a progress dialog, asks for
 * permissions and prepares both RecyclerViews; once contacts may be read, a background thread
 * copies each contact's name and number into listItems and a pipe-joined string in mAddressBooks.
 * That string is posted with the stored userId, and a successful reply becomes newAddressList,
 * each entry renamed from the matching local contact. Two handler messages then build the joined
 * list and the filtered status-3 list from it. Tapping a joined entry opens a friend screen for a
 * result, whose answer is written back into the same entry.
 */
package com.ut.impulse.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.adapter.AddressBookJionAdapter;
import com.ut.impulse.adapter.AddressBookRequestAdapter;
import com.ut.impulse.annotation.OnMPermissionDenied;
import com.ut.impulse.annotation.OnMPermissionGranted;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.AddressBooksBean;
import com.ut.impulse.model.AddressBooksList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.MPermission;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.CustomProgressDialog;
import com.ut.impulse.view.DividerItemDecoration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 手机绑定通讯录联系人页面
 */
public class AddressBookActivity extends BaseUserActivity {

    private static final String TAG = AddressBookActivity.class.getSimpleName();
    /**
     * Both RecyclerViews are assigned by ButterKnife.inject in onCreate; the first lists every
     * entry the server returned, the second only entries with status 3.
     */
    @InjectView(R.id.rv_addressbooks_jion)
    RecyclerView mRvAddressbooksJion;
    @InjectView(R.id.rv_addressbooks_request)
    RecyclerView mRvAddressbooksRequest;
    /**
     * Columns read from the phone data table; the *_INDEX constants below are positions in this
     * array, so reordering it means renumbering them (NUMBER is read from index 1, CONTACT_ID from
     * index 3).
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    /**
     * Request code given to MPermission and checked in onRequestPermissionsResult and by the
     * annotated granted and denied methods.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 100;
    private static final int NUMBER_REQUEST_CODE = 101;
    /**
     * NUMBER_CODE and NUMBER_REQUEST_CODE are Handler message ids, not activity request codes, so
     * NUMBER_CODE sharing the value 100 with the permission code never clashes.
     */
    private static final int NUMBER_CODE = 100;
    /**
     * Request code for the friend screen opened from the joined list; onActivityResult reacts only
     * to this code.
     */
    private static final int CHANGE_STATUS = 1001;
    /**
     * One map per contact row that has a number, with keys "name" and "phone"; filled on the
     * background thread and searched in onSuccess to rename server entries.
     */
    private List<Map<String, Object>> listItems;
    /**
     * Each usable number followed by '|', so the last character is always a separator that
     * setAddressBookData strips.
     */
    private StringBuilder mAddressBooks;
    private List<AddressBooksList> mList;
    /**
     * Server entries after renaming; it backs the joined adapter, so a clicked position indexes
     * straight into it.
     */
    private List<AddressBooksList> newAddressList;
    private List<AddressBooksList> requestList;
    private Handler mHandler;
    private AddressBookJionAdapter mJoinAdapter;
    private AddressBookRequestAdapter mRequestAdapter;
    private String userId;
    private String mobilePhone;
    /**
     * Index of the last tapped joined entry, kept so onActivityResult knows which entry to update.
     */
    private int position;
    /**
     * Set once the contact thread has started, so the second call from onRequestPermissionsResult
     * cannot read and post the contacts twice.
     */
    private boolean contactsLoadStarted;
    CustomProgressDialog progressDialog;
    Map<String, Object> map;

    @Override
    protected Object getContentViewLayout() {
        Log.e("AddressBookActivity", String.valueOf(System.currentTimeMillis()));
        return R.layout.activity_addressbooks_layout;
    }

    /**
     * The dialog shown first is dismissed only by setAddressBookData on an empty contact string or
     * by its network callbacks, so it stays up until the lookup ends. loadPhoneContacts is called
     * here and again after the permission result; whichever call first finds READ_CONTACTS granted
     * starts the load.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setMessage("加载中");
        progressDialog.show();
        Log.e("AddressBookActivity22", String.valueOf(System.currentTimeMillis()));
        //动态申请权限
        requestBasicPermission();

        listItems = new ArrayList<Map<String, Object>>();
        mAddressBooks = new StringBuilder("");
        // Falls back to an empty string when no user id is stored; that value is still sent with
        // the phones.
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        //设置标题内容
        setToolbar(true, getString(R.string.contacts), null);
        //设置加入RecyclerView
        mRvAddressbooksJion.addItemDecoration(new DividerItemDecoration(this, 1));
        mRvAddressbooksJion.setHasFixedSize(true);
        mRvAddressbooksJion.setLayoutManager(new LinearLayoutManager(this));
        //设置请求加入RecyclerView
        mRvAddressbooksRequest.addItemDecoration(new DividerItemDecoration(this, 1));
        mRvAddressbooksRequest.setHasFixedSize(true);
        mRvAddressbooksRequest.setLayoutManager(new LinearLayoutManager(this));

        //通过子线程，运行获取联系人信息的方法
        loadPhoneContacts();
        // Both messages are sent from onSuccess only after newAddressList has been rebuilt, so the
        // handler reads it without a null check.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Skips adapter work when the reply arrives after the activity has been destroyed.
                if (isDestroyed()) {
                    return;
                } else {
                    switch (msg.what) {
                        case NUMBER_CODE:
                            //设置已加入RecyclerView适配器数据
                            if (mRvAddressbooksJion != null) {
                                // A fresh adapter wraps newAddressList itself, so status changes
                                // made to its entries in onActivityResult show after
                                // notifyDataSetChanged.
                                mJoinAdapter = new AddressBookJionAdapter(AddressBookActivity.this, newAddressList);
                                mRvAddressbooksJion.setAdapter(mJoinAdapter);
                                mJoinAdapter.setOnItemClickListener(new AddressBookJionAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(View view, int pos) {
                                        Bundle bundle = new Bundle();
                                        // Saved before leaving so onActivityResult updates the
                                        // same entry; phonestatus travels as text, e.g. status 3
                                        // is sent as "3".
                                        position = pos;
                                        bundle.putString("isEnter", "addressbooks");
                                        bundle.putString("friendsId", newAddressList.get(pos).getUserId());
                                        bundle.putString("isFriends", newAddressList.get(pos).getPhonestatus()+"");
                                        JumperUtils.JumpToForResult(AddressBookActivity.this, MyFriendsInformation.class,CHANGE_STATUS, bundle);
                                    }

                                    @Override
                                    public void OnItemLongClick(View view, int position) {
                                    }
                                });
                            }
                            break;
                        case NUMBER_REQUEST_CODE:
                            //设置请求加入RecyclerView适配器数据
                            //从newList中获取状态为3的用户集合，设置请求加入RecyclerView适配器数据
                            requestList = new ArrayList<>();
                            for (int i = 0; i < newAddressList.size(); i++) {
                                AddressBooksList list = newAddressList.get(i);
                                int j = 3;
                                if (j == newAddressList.get(i).getPhonestatus()) {
                                    requestList.add(list);
                                }
                            }
                            if (mRvAddressbooksRequest != null) {
                                mRequestAdapter = new AddressBookRequestAdapter(AddressBookActivity.this, requestList);
                                mRvAddressbooksRequest.setAdapter(mRequestAdapter);

                            }
                            break;
                    }
                }
            }
        };

    }

    /**
     * Applies the friend screen's friendsStatus to the entry at position: "1" sets status 1 and
     * any other non-null value sets 2. A missing extra, a result other than RESULT_OK, a null list
     * or a position beyond the list leave everything unchanged. Only the joined adapter is
     * refreshed, so the status-3 list keeps the rows it was built with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHANGE_STATUS:
                    if (data.getStringExtra("friendsStatus") == null) {
                    } else {
                        if (newAddressList != null) {
                            if (position < newAddressList.size()) {
                                if (mJoinAdapter != null) {
                                    if (data.getStringExtra("friendsStatus").equals("1")) {
                                        newAddressList.get(position).setPhonestatus(1);
                                    } else {
                                        newAddressList.get(position).setPhonestatus(2);
                                    }
                                    mJoinAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 发送网络请求，返回根据通讯录请求数据
     */
    private void setAddressBookData() {
        // An empty builder means no contact row had a number, so nothing is posted and the dialog
        // is just closed.
        if (mAddressBooks.length() == 0) {
            progressDialog.dismiss();
        } else {
            // Strips the trailing separator: "111|222|" becomes "111|222", which is sent as
            // mobilePhone.
            mAddressBooks.deleteCharAt(mAddressBooks.length() - 1);
            mobilePhone = mAddressBooks + "";
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("mobilePhone", mobilePhone);
            JSONObject jsonObject = new JSONObject(map);
            Log.e(TAG, "jsonObject" + jsonObject);
            ((PostRequest) OkGo.post(UrlUtils.postCheckPhones)
                    .tag(this)
                    .upJson(jsonObject.toString()))
                    .execute(new StringCallback() {
                        // Parses the body as AddressBooksBean; a null result shows a parsing
                        // error, code 10000 means success, and any other code shows the server's
                        // message without rebuilding either list.
                        @Override
                        public void onSuccess(String body, Call call, Response response) {
                            Log.e(TAG, "返回的数据" + body);
                            AddressBooksBean bean = JsonUtil.parseObject(body, AddressBooksBean.class);
                            progressDialog.dismiss();
                            if (bean == null) {
                                toast(getString(R.string.parsing_error));
                            } else {
                                if (bean.getCode() == 10000) {
                                    mList = bean.getData();
                                    newAddressList = new ArrayList<>();
                                    if (mList.size() > 0) {
                                        Log.e(TAG, mList.toString());
                                        // Each server entry takes its name from the local contact
                                        // with the same number string; the inner loop does not
                                        // stop at the first hit, so when two contacts share a
                                        // number the later one's name wins, and entries with no
                                        // match keep their server name.
                                        for (int i = 0; i < mList.size(); i++) {
                                            AddressBooksList list = mList.get(i);
                                            String dataPhone = mList.get(i).getPhone();
                                            for (int j = 0; j < listItems.size(); j++) {
                                                if (dataPhone.equals(listItems.get(j).get("phone"))) {
                                                    list.setName(listItems.get(j).get("name").toString());
                                                }
                                            }
                                            newAddressList.add(list);

                                        }
                                    }
                                    Log.e(TAG, "新的list" + newAddressList.toString());
                                    // Sent even when the reply list is empty, so both lists then
                                    // get empty adapters.
                                    mHandler.sendEmptyMessage(NUMBER_CODE);
                                    mHandler.sendEmptyMessage(NUMBER_REQUEST_CODE);
                                } else {
                                    toast(bean.getMessage());
                                }
                            }
                        }

                        // On failure only the dialog is closed, on the UI thread; neither list is
                        // filled, and the load is not started again because contactsLoadStarted
                        // stays true.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e(TAG, e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {
        // Runs on the thread started by loadPhoneContacts. Rows without a number are skipped;
        // every other row adds one map to listItems and one "number|" segment, so a contact with
        // two numbers appears twice. A null cursor goes straight to setAddressBookData with an
        // empty string.
        ContentResolver resolver = getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                //得到联系人名称
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                //得到联系人ID
                Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
                //得到联系人头像ID
                Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);
                //photoid 大于0 表示联系人有头像 如果没有给此人设置头像则给他一个默认的
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    BitmapFactory.decodeStream(input);
                } else {
                    BitmapFactory.decodeResource(getResources(), R.drawable.aaa);
                }
                //联系人姓名和电话加入数组
                map = new HashMap();
                map.put("name", contactName);
                map.put("phone", phoneNumber);
                listItems.add(map);
                // 拼接通讯录电话查询参数
                mAddressBooks.append(phoneNumber + "|");
            }
            // Closed before the network call, so the cursor is released whatever the reply.
            phoneCursor.close();
        }
        setAddressBookData();
    }

    /**
     * Returns without effect when the load already started or READ_CONTACTS is not granted;
     * otherwise marks the load started and reads contacts off the main thread, since the query and
     * photo decoding run once per contact row.
     */
    private void loadPhoneContacts() {
        if (contactsLoadStarted || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        contactsLoadStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                getPhoneContacts();
            }
        }).start();
    }

    /**
     * 动态申请权限
     */
    private void requestBasicPermission() {
        // Asks for all listed permissions under one request code; only READ_CONTACTS gates the
        // contact load in this class.
        MPermission.with(this)
                .addRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.WRITE_SETTINGS

                )
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Forwards the result to MPermission, then tries the load again; if READ_CONTACTS is still
        // not granted, loadPhoneContacts simply returns.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            loadPhoneContacts();
        }
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    /**
     * Only shows a short notice; the load is not attempted from here.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, R.string.read_permission, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the two RecyclerViews through AddressBookActivity$$ViewInjector after the base
        // class has run its onCreate.
        ButterKnife.inject(this);
    }

}
