/*
 * Declares Retrofit 1 interfaces for five server areas and static factories that turn each into a
 * working client. Every method returns void and is asynchronous. Retrofit delivers the parsed
 * reply or the failure to the Callback, which Retrofit 1 runs on the Android main thread. Request
 * bodies are written and replies read by Retrofit's default Gson converter, which matches JSON
 * keys to field names. Each factory call reads the server url at that moment, so a changed
 * resource value takes effect on the next factory call.
 */
package com.torrovel.payismb2c.retrofit;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.application.MyApplication;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.AvailableServiceResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.AvailableServices.AvailableServicesPost;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.BlockSeatPost;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.BlockSeatResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.ConfirmSeatPost;
import com.torrovel.payismb2c.busbooking.BusPojo.BlockSeat.ConfirmSeatResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.CancelTicketPost;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.CancelTicketResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.CancelTicket.RefundAmountPost;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsPost;
import com.torrovel.payismb2c.busbooking.BusPojo.MyTrips.MyTripsResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating.ServiceSeatingPost;
import com.torrovel.payismb2c.busbooking.BusPojo.ServiceSeating.ServiceSeatingResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.StationList.StationListResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketDetailsResponse;
import com.torrovel.payismb2c.busbooking.BusPojo.TicketDetails.TicketNoPost;
import com.torrovel.payismb2c.retrofit.FetchUserData.PostUserCreateResponse;
import com.torrovel.payismb2c.retrofit.SharePost.ShareGetResponse;
import com.torrovel.payismb2c.retrofit.operatorlist.PrepaidOperatorListResponse;
import com.torrovel.payismb2c.retrofit.otp.OtpResponse;
import com.torrovel.payismb2c.retrofit.otp.Post;
import com.torrovel.payismb2c.retrofit.otplogin.OtpLoginPost;
import com.torrovel.payismb2c.retrofit.otplogin.OtpLoginResponse;
import com.torrovel.payismb2c.retrofit.otpregenerate.PostOtpRegenerateResponse;
import com.torrovel.payismb2c.retrofit.otpregenerate.PostRegenerate;
import com.torrovel.payismb2c.retrofit.primevideos.PrimeVideosResponse;
import com.torrovel.payismb2c.retrofit.recharges.ElectricityBillPaymentResponse;
import com.torrovel.payismb2c.retrofit.recharges.GasBillPaymentResponse;
import com.torrovel.payismb2c.retrofit.recharges.InsuranceBillPaymentResponse;
import com.torrovel.payismb2c.retrofit.recharges.MobileRechargePost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionPost;
import com.torrovel.payismb2c.retrofit.rechargetransaction.MobileRechargeTransactionResponse;
import com.torrovel.payismb2c.retrofit.transactionHistory.TransactionHistoryResponse;
import com.torrovel.payismb2c.retrofit.videoDashboard.VideoRecommendedPost;
import com.torrovel.payismb2c.retrofit.videoDashboard.VideoRecommendedResponse;
import com.torrovel.payismb2c.retrofit.videoWatched.PutVideoWatched;
import com.torrovel.payismb2c.retrofit.videoWatched.VideoWatchedResponse;
import com.torrovel.payismb2c.retrofit.videocategory.VideoCategories;
import com.torrovel.payismb2c.retrofit.videolisting.VideoListing;
import com.torrovel.payismb2c.retrofit.wallet.AddMoneyToAppWallet;
import com.torrovel.payismb2c.retrofit.wallet.WalletAccountCreate;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalancePost;
import com.torrovel.payismb2c.retrofit.wallet.WalletBalanceResponse;
import com.torrovel.payismb2c.retrofit.wallet.WalletVerifyPost;
import com.torrovel.payismb2c.retrofit.wallet.WalletVerifyResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The app's server calls. Every service is built on the server address of R.string.server_url;
 * the access token travels in the "token" header.
 */
public class ApiService {

    /**
     * Sign-up, login, profile and video calls. registerPost and otpLogin are the only ones here
     * sent without a token header.
     */
    public interface UserService {
        @POST("/registerPost")
        void registerPost(@Body Post post, Callback<OtpResponse> callback);

        @POST("/otpLogin")
        void otpLogin(@Body OtpLoginPost post, Callback<OtpLoginResponse> callback);

        @POST("/otpRegenerateLogin")
        void otpRegenerateLogin(@Header("token") String token, @Body PostRegenerate post, Callback<PostOtpRegenerateResponse> callback);

        @GET("/userData/{username}")
        void UserData(@Header("token") String token, @Path("username") String username, Callback<PostUserCreateResponse> callback);

        /**
         * Sends the same Data type that UserData's reply wraps, so a fetched profile can be
         * changed through its setters and posted back; the reply is parsed into the same
         * PostUserCreateResponse.
         */
        @POST("/userProfile")
        void updateUserProfile(@Header("token") String token, @Body com.torrovel.payismb2c.retrofit.FetchUserData.Data profile, Callback<PostUserCreateResponse> callback);

        @POST("/videoRecommended")
        void videoRecommended(@Header("token") String token, @Body VideoRecommendedPost post, Callback<VideoRecommendedResponse> callback);

        @POST("/walletVerifySms")
        void walletVerifySms(@Header("token") String token, @Body WalletVerifyPost post, Callback<WalletVerifyResponse> callback);

        /**
         * Unlike getVideoListing, this path is encoded, so link must be a bare endpoint name: a
         * slash or question mark in it would be escaped rather than read as path or query.
         */
        @GET("/{link}")
        void getCatergoriesHomeApi(@Path("link") String link, @Header("token") String token, Callback<VideoCategories> callback);

        /**
         * The path carries its own query ("getCategoryVideos?category=..&userid=.."), so it is not encoded.
         */
        @GET("/{path}")
        void getVideoListing(@Path(value = "path", encode = false) String path, @Header("token") String token, Callback<VideoListing> callback);

        /**
         * PUT rather than POST; the method here must match what the server expects for this path.
         */
        @PUT("/videoWatched")
        void videoWatched(@Header("token") String token, @Body PutVideoWatched post, Callback<VideoWatchedResponse> callback);

        /**
         * Takes nothing but the token.
         */
        @GET("/primeVideo")
        void primeVideo(@Header("token") String token, Callback<PrimeVideosResponse> callback);
    }

    public interface WalletService {
        @GET("/walletBalance/{mobilenumber}")
        void walletBalance(@Header("token") String token, @Path("mobilenumber") String mobileNumber, Callback<WalletBalanceResponse> callback);

        /**
         * With Callback<Response> Retrofit 1 hands back the raw retrofit.client.Response without
         * conversion, so the caller reads the status and body itself.
         */
        @POST("/walletcreation")
        void walletcreation(@Header("token") String token, @Body WalletAccountCreate post, Callback<Response> callback);

        /**
         * Adding money, wallet transactions and bus refunds all answer as WalletBalanceResponse,
         * so one reply handler can serve these three calls.
         */
        @POST("/addMoneytoAppWallet")
        void addMoneytoAppWallet(@Header("token") String token, @Body AddMoneyToAppWallet post, Callback<WalletBalanceResponse> callback);

        @POST("/walletTransaction")
        void walletTransaction(@Header("token") String token, @Body WalletBalancePost post, Callback<WalletBalanceResponse> callback);

        /**
         * Sends money to another wallet: mobilenumber is the receiver, username the sender.
         */
        @POST("/walletTransfer")
        void walletTransfer(@Header("token") String token, @Body MobileRechargeTransactionPost post, Callback<MobileRechargeTransactionResponse> callback);

        /**
         * Shares walletTransfer's body and reply types; only the path differs, so the same post
         * object shape works for both.
         */
        @POST("/mobileRechargeTransaction")
        void mobileRechargeTransaction(@Header("token") String token, @Body MobileRechargeTransactionPost post, Callback<MobileRechargeTransactionResponse> callback);

        @POST("/refundbusAmount")
        void refundbusAmount(@Header("token") String token, @Body RefundAmountPost post, Callback<WalletBalanceResponse> callback);

        /**
         * Page and limit go into the query string: page 2 with limit 10 requests
         * /transactionHistory/{mobilenumber}?page=2&limit=10. Both are ints, so they are always
         * sent.
         */
        @GET("/transactionHistory/{mobilenumber}")
        void transactionHistory(@Header("token") String token, @Path("mobilenumber") String mobileNumber, @Query("page") int page, @Query("limit") int limit, Callback<TransactionHistoryResponse> callback);
    }

    /**
     * The nine list calls take no arguments and no token, and all parse into
     * PrepaidOperatorListResponse, so one list-building path serves every category. The bill
     * payments carry the token and share MobileRechargePost as body.
     */
    public interface RechargeService {
        @GET("/mobpreOperatorList")
        void mobpreOperatorList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/mobpostOperatorList")
        void mobpostOperatorList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/dthpreOperatorList")
        void dthpreOperatorList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/landlineBillPaymentList")
        void landlineBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/gasBillPaymentList")
        void gasBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/electricBillPaymentList")
        void electricBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/insuranceBillPaymentList")
        void insuranceBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/datacardPreBillPaymentList")
        void datacardPreBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        @GET("/datacardPostBillPaymentList")
        void datacardPostBillPaymentList(Callback<PrepaidOperatorListResponse> callback);

        /**
         * Electricity, gas, landline and insurance payments differ only in path and reply type;
         * their body is the same MobileRechargePost.
         */
        @POST("/electricBillPayment")
        void electricBillPayment(@Header("token") String token, @Body MobileRechargePost post, Callback<ElectricityBillPaymentResponse> callback);

        @POST("/gasBillPayment")
        void gasBillPayment(@Header("token") String token, @Body MobileRechargePost post, Callback<GasBillPaymentResponse> callback);

        /**
         * A landline bill is fetched and paid like a gas bill, so it answers in the same form.
         */
        @POST("/landlineBillPayment")
        void landlineBillPayment(@Header("token") String token, @Body MobileRechargePost post, Callback<GasBillPaymentResponse> callback);

        @POST("/insuranceBillPayment")
        void insuranceBillPayment(@Header("token") String token, @Body MobileRechargePost post, Callback<InsuranceBillPaymentResponse> callback);
    }

    /**
     * Bus booking calls. stationList is the only one without a token header; the rest post a typed
     * body with the token.
     */
    public interface BusService {
        @GET("/stationList")
        void stationList(Callback<StationListResponse> callback);

        @POST("/availableServices")
        void availableServices(@Header("token") String token, @Body AvailableServicesPost post, Callback<AvailableServiceResponse> callback);

        @POST("/serviceSeatingLayout")
        void serviceSeatingLayout(@Header("token") String token, @Body ServiceSeatingPost post, Callback<ServiceSeatingResponse> callback);

        @POST("/blockSeats")
        void blockSeats(@Header("token") String token, @Body BlockSeatPost post, Callback<BlockSeatResponse> callback);

        @POST("/confirmSeatBooking")
        void confirmSeatBooking(@Header("token") String token, @Body ConfirmSeatPost post, Callback<ConfirmSeatResponse> callback);

        @POST("/ticketDetails")
        void ticketDetailss(@Header("token") String token, @Body TicketNoPost post, Callback<TicketDetailsResponse> callback);

        @POST("/ticketList")
        void ticketList(@Header("token") String token, @Body MyTripsPost post, Callback<MyTripsResponse> callback);

        @POST("/cancelTickets")
        void cancelTickets(@Header("token") String token, @Body CancelTicketPost post, Callback<CancelTicketResponse> callback);
    }

    /**
     * Sends no token header.
     */
    public interface ShareService {
        /**
         * The path is the shared video's path followed by the user ("videoid/9876543210").
         */
        @GET("/share/{path}")
        void getShareLink(@Path(value = "path", encode = false) String path, Callback<ShareGetResponse> callback);
    }

    /**
     * Reads the resource through MyApplication's context on every call, so that context must exist
     * before any service is created.
     */
    public static String getServerUrl() {
        return MyApplication.getContext().getString(R.string.server_url);
    }

    /**
     * Every factory goes through here, so endpoint setup lives in one place. A new RestAdapter is
     * built on each call, so a caller that wants to reuse a client must keep the returned
     * instance.
     */
    private static <T> T create(Class<T> service) {
        return new RestAdapter.Builder().setEndpoint(getServerUrl()).build().create(service);
    }

    /**
     * Returns the UserService despite the general name.
     */
    public static UserService getService() {
        return create(UserService.class);
    }

    public static WalletService getWalletService() {
        return create(WalletService.class);
    }

    public static RechargeService getRechargeService() {
        return create(RechargeService.class);
    }

    public static BusService getBusService() {
        return create(BusService.class);
    }

    public static ShareService getShareService() {
        return create(ShareService.class);
    }
}
