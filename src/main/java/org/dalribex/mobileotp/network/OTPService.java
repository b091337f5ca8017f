package org.dalribex.mobileotp.network;

import io.reactivex.w;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Retrofit endpoints. Apart from the public key fetch, every call takes a single encrypted string
 * body and returns a string.
 */
public interface OTPService {

    /**
     * Fetches the server key that the other request bodies are encrypted with.
     */
    @GET("ClientGateManager/getPublicKey")
    w<String> getPublicKey();

    @POST("ClientGateManager/saveSecretKey")
    w<String> saveSecretKey(@Body String encryptedInfo);

    @POST("ClientGateManager/sendActivationCode")
    w<String> sendPhoneNumber(@Body String encryptedInfo);

    @POST("ClientGateManager/inqueryRealCustomer")
    w<String> sendIranianPersonalData(@Body String encryptedInfo);

    @POST("ClientGateManager/inqueryForeignCustomer")
    w<String> sendForeignPersonalData(@Body String encryptedInfo);

    @POST("ClientGateManager/confirmActivation")
    w<String> sendConfirmActivation(@Body String encryptedInfo);

    @POST("ASManagerBranch/activateTotpKey")
    w<String> sendActivationInfo(@Body String encryptedInfo);

    @POST("ASManagerBranch/sendOTPAdvice")
    w<String> sendAdvice(@Body String encryptedInfo);

    @POST("ASManagerBranch/synchronizeTotp")
    w<String> synchronizeOTP(@Body String encryptedInfo);


    /**
     * The only endpoint that uses PUT rather than POST.
     */
    @PUT("ASManagerBranch/deleteTotpSerial")
    w<String> deleteAccount(@Body String encryptedInfo);


    @POST("ASManagerBranch/checkTotpVersion")
    w<String> checkOTPVersion(@Body String encryptedInfo);


}
