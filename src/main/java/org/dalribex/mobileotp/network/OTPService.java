/*
 * Retrofit API declared with RxJava Single results. Each method maps to one path relative to the
 * Retrofit base URL and yields the response body as a String. Every call except getPublicKey sends
 * a String body named encryptedInfo, and a request is made only when its Single is subscribed.
 */
package org.dalribex.mobileotp.network;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface OTPService {

    /**
     * The only call with no request body, so it needs no prior client data.
     */
    @GET("ClientGateManager/getPublicKey")
    Single<String> getPublicKey();

    @POST("ClientGateManager/saveSecretKey")
    Single<String> saveSecretKey(@Body String encryptedInfo);

    @POST("ClientGateManager/sendActivationCode")
    Single<String> sendPhoneNumber(@Body String encryptedInfo);

    @POST("ClientGateManager/inqueryRealCustomer")
    Single<String> sendIranianPersonalData(@Body String encryptedInfo);

    @POST("ClientGateManager/inqueryForeignCustomer")
    Single<String> sendForeignPersonalData(@Body String encryptedInfo);

    @POST("ClientGateManager/confirmActivation")
    Single<String> sendConfirmActivation(@Body String encryptedInfo);

    @POST("ASManagerBranch/activateTotpKey")
    Single<String> sendActivationInfo(@Body String encryptedInfo);

    @POST("ASManagerBranch/sendOTPAdvice")
    Single<String> sendAdvice(@Body String encryptedInfo);

    @POST("ASManagerBranch/synchronizeTotp")
    Single<String> synchronizeOTP(@Body String encryptedInfo);


    /**
     * The only PUT in the interface; every other call that has a body uses POST.
     */
    @PUT("ASManagerBranch/deleteTotpSerial")
    Single<String> deleteAccount(@Body String encryptedInfo);


    @POST("ASManagerBranch/checkTotpVersion")
    Single<String> checkOTPVersion(@Body String encryptedInfo);


}
