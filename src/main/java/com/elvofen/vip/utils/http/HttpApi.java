package com.elvofen.vip.utils.http;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The calls the presenters make on {@link HttpMethods}. The shop API takes its path as the
 * {@code url} parameter of {@code index.php} (e.g. {@code index.php?url=goods&act=...}); the live
 * API is reached by a full address ({@code UrlUtil.liveUrl + path}). Every call answers the raw
 * body, which the presenters' subscribers read as text.
 */
public interface HttpApi {

    @GET("index.php")
    Observable<ResponseBody> getDataForMap(@Query(value = "url", encoded = true) String url,
                                           @QueryMap Map<String, String> map);

    @GET("index.php")
    Observable<ResponseBody> getDataForMapAddToken(@Query(value = "url", encoded = true) String url,
                                                   @QueryMap Map<String, String> map,
                                                   @Header("token") String token);

    @GET("index.php")
    Observable<ResponseBody> getDataForInfoMap(@Query(value = "url", encoded = true) String url,
                                               @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("index.php")
    Observable<ResponseBody> postDataForMap(@Query(value = "url", encoded = true) String url,
                                            @FieldMap Map<String, String> map,
                                            @Header("token") String token);

    @FormUrlEncoded
    @POST("index.php")
    Observable<ResponseBody> postDataForInfoMap(@Query(value = "url", encoded = true) String url,
                                                @FieldMap Map<String, Object> map);

    /** 赠送优惠券 */
    @FormUrlEncoded
    @POST("index.php")
    Observable<ResponseBody> giveCoupon(@Query(value = "url", encoded = true) String url,
                                        @FieldMap Map<String, String> map,
                                        @Header("token") String token);

    /** Live API: {@code url} is the whole address. */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataForMapTwo(@Url String url,
                                               @FieldMap Map<String, String> map,
                                               @Header("token") String token);

    /** Live API: {@code url} is the whole address. */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postDataForMapInfoTwo(@Url String url,
                                                   @FieldMap Map<String, Object> map,
                                                   @Header("token") String token);
}
