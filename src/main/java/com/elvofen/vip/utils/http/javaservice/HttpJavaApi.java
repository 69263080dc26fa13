package com.elvofen.vip.utils.http.javaservice;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The calls {@code APIJavaPresenter} makes on {@link HttpMethodsJava}: the path (relative to
 * {@code HttpMethodsJava.BASE_URL}, or a whole address) and the parameters.
 */
public interface HttpJavaApi {

    @GET
    Observable<ResponseBody> getDataForInfoMap(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataForJavaMap(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataForJavaMapTwo(@Url String url, @FieldMap Map<String, String> map);
}
