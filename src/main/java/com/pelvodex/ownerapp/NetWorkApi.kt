/*
 * Declares the app's HTTP endpoints as Retrofit methods, each returning a Call that the caller
 * enqueues or executes. Paths are relative to the base URL of the Retrofit instance built from
 * this interface. Most calls pass the session token per request in an Authorization header, and
 * the address search calls use an x-api-key header instead. Form POSTs send their arguments as
 * @Field pairs, and Retrofit leaves out a @Field or @Query whose value is null. The methods with
 * an encoded @Path take the whole relative path from the caller, so slashes and ids inside it are
 * not escaped.
 */
package com.pelvodex.ownerapp

import com.pelvodex.ownerapp.model.AddFreightResponseModel
import com.pelvodex.ownerapp.model.AddressListResponseModel
import com.pelvodex.ownerapp.model.ChangePaymentTypeResponseModel
import com.pelvodex.ownerapp.model.ElementsListResponseModel
import com.pelvodex.ownerapp.model.FastReverseSearchAddressResponseModel
import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.model.FreightLocationListResponseModel
import com.pelvodex.ownerapp.model.GetLatestVersionResponseModel
import com.pelvodex.ownerapp.model.GetProfileResponseModel
import com.pelvodex.ownerapp.model.GetRateDriverFeedbackResponseModel
import com.pelvodex.ownerapp.model.GetTokenResponseModel
import com.pelvodex.ownerapp.model.GetTonKilometerResponseModel
import com.pelvodex.ownerapp.model.GetUserCreditResponseModel
import com.pelvodex.ownerapp.model.LoginResponseModel
import com.pelvodex.ownerapp.model.RegisterResponseModel
import com.pelvodex.ownerapp.model.SaveFCMTokenResponseModel
import com.pelvodex.ownerapp.model.SaveFeedbackResponseModel
import com.pelvodex.ownerapp.model.SearchAddressResponseModel
import com.pelvodex.ownerapp.model.StatusResponseModel

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This class contains Url of APIs. It used to create retrofit instance.
 */
interface NetWorkApi {
    //    ///////// Authentication

    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("auth/login")
    fun login(
        @Field("phone") phone: String?,
        @Field("token") token: String?,
        @Field("device") device: String?,
        @Field("OS") OS: String?,
        @Field("OSVersion") OSVersion: String?,
        @Field("identity") identity: String?,
        @Field("fcmToken") fcmToken: String?,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String?
    ): Call<LoginResponseModel>


    /**
     * The FCM token goes in the field "token" here, while login sends it as "fcmToken". UserType
     * is sent as 4 unless the caller passes another value.
     */
    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("auth/user/register")
    fun register(
        @Field("FirstName") firstName: String?,
        @Field("LastName") lastName: String?,
        @Field("PhoneNumber") phoneNumber: String?,
        @Field("device") device: String?,
        @Field("OS") OS: String?,
        @Field("OSVersion") OSVersion: String?,
        @Field("identity") identity: String?,
        @Field("token") fcmToken: String?,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String?,
        @Field("UserType") UserType: Int? = 4
    ): Call<RegisterResponseModel>


    /**
     * Posts only the phone number, with no Authorization header.
     */
    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("auth/user/gettoken")
    fun getToken(
        @Field("phone") phone: String?
    ): Call<GetTokenResponseModel>

    /**
     * Sends the same device fields as login, under the Authorization header of a logged-in user.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @POST("auth/device/save")
    fun saveFCMToken(
        @Header("Authorization") token: String?,
        @Field("device") device: String?,
        @Field("OS") OS: String?,
        @Field("OSVersion") OSVersion: String?,
        @Field("identity") identity: String?,
        @Field("token") fcmToken: String?,
        @Field("tokenType") tokenType: Int?,
        @Field("androidId") androidId: String?
    ): Call<SaveFCMTokenResponseModel>

    @FormUrlEncoded
    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @POST("enduser/load/savefeedback")
    fun saveFeedback(
        @Header("Authorization") token: String?,
        @Field("Rate") rate: Int?,
        @Field("Comment") comment: String?,
        @Field("FeedbackIds") FeedbackIds: List<Int?>?,
        @Field("LoadId") LoadId: Int?

    ): Call<SaveFeedbackResponseModel>


    /// public api

    @GET("{url}")
    fun listOfElements(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?,
        @Query("ProvinceId") ProvinceId: String? = null,
        @Query("CountryId") CountryId: String? = "1"

    ): Call<ElementsListResponseModel>


    /**
     * The body is a prebuilt RequestBody, so the caller must build the JSON search payload itself.
     */
    @Headers("Content-Type:application/json")
    @POST("search/v2")
    fun searchAddress(
        @Header("x-api-key") token: String?,
        @Body body: RequestBody?
    ): Call<SearchAddressResponseModel>

    /**
     * Looks up an address for a coordinate pair given as lat and lon query values.
     */
    @Headers("Content-Type:application/json")
    @GET("fast-reverse")
    fun fastReverseSearchAddress(
        @Header("x-api-key") token: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Call<FastReverseSearchAddressResponseModel>

    /**
     * Needs no Authorization header. Any of the ids left null is dropped from the query string
     * instead of being sent empty.
     */
    @GET("enduser/loadprice/GetTonKilometer")
    fun getTonKilometer(
        @Query("FromLatitude") FromLatitude: Double?,
        @Query("FromLongitude") FromLongitude: Double?,
        @Query("ToLatitude") ToLatitude: Double?,
        @Query("ToLongitude") ToLongitude: Double?,
        @Query("VehicleTypeId") VehicleTypeId: Int?,
        @Query("ProductId") ProductId: Int?,
        @Query("PackageId") PackageId: Int?,
        @Query("LoadingTypeId") LoadingTypeId: Int?
    ): Call<GetTonKilometerResponseModel>

    /**
     * Reads the logged-in user's credit; the token is the only input.
     */
    @GET("admin/credit/usercredit")
    fun getUserCredit(
        @Header("Authorization") token: String?

    ): Call<GetUserCreditResponseModel>

    /**
     * Returns the user's saved address points.
     */
    @GET("enduser/profile/points")
    fun listOfUserAddress(
        @Header("Authorization") token: String?

    ): Call<AddressListResponseModel>

    /**
     * The caller's version goes in as a query value, and the response describes the latest release
     * for comparison.
     */
    @GET("admin/softwareversion/latestloadowner")
    fun getLatestVersion(
        @Header("Authorization") token: String?,
        @Query("version") version: String?

    ): Call<GetLatestVersionResponseModel>

    /**
     * Fetches the profile of the user who owns the token.
     */
    @GET("enduser/profile/getprofile")
    fun getProfile(
        @Header("Authorization") token: String?

    ): Call<GetProfileResponseModel>

    /////////// Freight


    @GET("{url}")
    fun listOfFreights(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?
    ): Call<FreightListResponseModel>

    /**
     * Page defaults to null and is then left out, so a call with only Size asks for the server's
     * default page.
     */
    @GET("{url}")
    fun listOfArchivedFreights(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?,
        @Query("Size") Size: Int?,
        @Query("Page") Page: Int? = null
    ): Call<FreightListResponseModel>


    /**
     * Same encoded-path pattern as the freight lists, but parsed as location data.
     */
    @GET("{url}")
    fun getFreightLocation(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?
    ): Call<FreightLocationListResponseModel>


    /**
     * Coordinates go as strings and prices partly as strings, exactly as the caller formats them.
     * Kotlin defaults fill in the optional fields: both country ids are 1 and the two flags are
     * false unless given. VehicleNo and the fields before LoadingDate have no default, so they
     * must be passed even when the value is null.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json", "Content-Type: application/x-www-form-urlencoded")
    @POST("client/load/add")
    fun addFreight(
        @Header("Authorization") token: String?,
        @Field("VehicleTypeId") VehicleTypeId: Int?,
        @Field("LoadingTypeId") LoadingTypeId: Int? = null,
        @Field("ProductId") ProductId: Int?,
        @Field("PackingId") PackingId: Int?,
        @Field("Weight") Weight: Int?,
        @Field("FromPhone") FromPhone: String?,
        @Field("FromName") FromName: String?,
        @Field("FromAddress") FromAddress: String?,
        @Field("SaveFrom") SaveFrom: Boolean?,
        @Field("ToPhone") ToPhone: String?,
        @Field("ToName") ToName: String?,
        @Field("LoadingDate") LoadingDate: String?,
        @Field("FromLatitude") FromLatitude: String? = null,
        @Field("FromLongitude") FromLongitude: String? = null,
        @Field("ToLatitude") ToLatitude: String? = null,
        @Field("ToLongitude") ToLongitude: String? = null,
        @Field("ToCountryId") ToCountryId: Int? = 1,
        @Field("FromId") FromId: Int? = null,
        @Field("FromCityId") FromCityId: Int? = null,
        @Field("ToId") ToId: Int? = null,
        @Field("ToCityId") ToCityId: Int? = null,
        @Field("ToAddress") ToAddress: String? = null,
        @Field("FromCountryId") FromCountryId: Int? = 1,
        @Field("SaveTo") SaveTo: Boolean? = false,
        @Field("Description") Description: String? = null,
        @Field("Price") Price: Int? = null,
        @Field("PriceFromUser") PriceFromUser: String? = null,
        @Field("VehicleNo") VehicleNo: Int?,
        @Field("IsPelvodexInsurance") IsPelvodexInsurance: Boolean? = false,
        @Field("CargoPrice") CargoPrice: String? = null,
        @Field("PricingMethodId") PricingMethodId: Int? = null

    ): Call<AddFreightResponseModel>

    @Headers("Content-Type:application/json", "Content-Type:application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("{url}")
    fun removeByToken(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?,
        @Field("nothing") nothing: String? = ""

    ): Call<StatusResponseModel>
    /**
     * Sends no fields, so only the path and the token identify the freight to cancel.
     */
    @POST("{url}")
    fun cancelFreight(
        @Path(value = "url", encoded = true) url: String?,
        @Header("Authorization") token: String?

    ): Call<StatusResponseModel>


    /**
     * Loads the feedback options offered when rating a driver; their ids feed FeedbackIds in
     * saveFeedback.
     */
    @GET("client/feedback/lookup")
    fun getRateDriverFeedback(
        @Header("Authorization") token: String?

    ): Call<GetRateDriverFeedbackResponseModel>

    /**
     * PaymentTypeId defaults to null and is then omitted, so only LoadId is sent.
     */
    @Headers("Content-Type:application/json", "Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    @POST("enduser/load/changepaymenttype")
    fun changePaymentType(
        @Header("Authorization") token: String?,
        @Field("LoadId") LoadId: Int?,
        @Field("PaymentTypeId") PaymentTypeId: Int? = null
    ): Call<ChangePaymentTypeResponseModel>
}
