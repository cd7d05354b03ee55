/*
 * Holds a single, lazily built Retrofit client and hands out its HttpApi proxy. The static helper
 * turns image files into multipart parts for the upload call and does not need the instance.
 */
package com.ut.impulse.community.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client for HttpApi. The paths in HttpApi are absolute, so the base URL
 * only names the host (the same host as CommunityUrl). Bodies are written and read by Gson from
 * the bean fields; the calls come back as RxJava2 Observables.
 */
public class RetrofitManager {

    /**
     * Retrofit requires a base URL that ends in "/".
     */
    private static final String BASE_URL = "http://203.0.113.10/";
    /**
     * Name of every image part sent to HttpApi.uploadImage.
     */
    private static final String PART_NAME = "file";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    /**
     * Built on the first getinstance call and kept for the life of the process.
     */
    private static RetrofitManager instance;
    private final HttpApi httpApi;

    private RetrofitManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        httpApi = retrofit.create(HttpApi.class);
    }

    /**
     * Synchronized, so two threads calling it first at the same time cannot build two clients.
     */
    public static synchronized RetrofitManager getinstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * One multipart part per file, in list order, each named PART_NAME and carrying the file name.
     * The files are the JPEGs compressed by ActivityMyShare.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // An empty list gives an empty part list; a null list throws on size().
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // OkHttp reads the file when the request body is written, so the file must still exist
            // until the upload is sent. Every part is labelled image/jpeg, whatever the file
            // holds.
            RequestBody body = RequestBody.create(JPEG, file);
            parts.add(MultipartBody.Part.createFormData(PART_NAME, file.getName(), body));
        }
        return parts;
    }
}
