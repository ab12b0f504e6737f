/*
 * Wraps backend and map-search requests: each method builds the parameters, enqueues a Retrofit
 * call on the shared DynamicRetrofit and reports back through a small listener with onSuccess and
 * onFailure. Most inline callbacks pass a non-null body to onSuccess. Otherwise they parse the
 * error body with Gson into the same model, send a 401 to LoginActivity through error401, and hand
 * any other parsed error model to onSuccess. Transport errors are split into IOException, shown as
 * a connectivity message, and anything else, shown as a server error. The two map searches switch
 * dynamicRetrofit.url before their request and restore it in both callback paths.
 */
package com.pelvodex.ownerapp.repository

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.ownerapp.NetWorkApi
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.AddFreightResponseModel
import com.pelvodex.ownerapp.model.AddressListResponseModel
import com.pelvodex.ownerapp.model.AddressModel
import com.pelvodex.ownerapp.model.ChangePaymentTypeResponseModel
import com.pelvodex.ownerapp.model.ElementsListResponseModel
import com.pelvodex.ownerapp.model.FastReverseSearchAddressResponseModel
import com.pelvodex.ownerapp.model.FreightListResponseModel
import com.pelvodex.ownerapp.model.FreightLocationListResponseModel
import com.pelvodex.ownerapp.model.FreightModel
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
import com.pelvodex.ownerapp.model.UserModel
import com.pelvodex.ownerapp.utils.NumberTextWatcherForThousand
import com.pelvodex.ownerapp.utils.ShareprefrenceManager
import com.pelvodex.ownerapp.view.DynamicRetrofit
import com.pelvodex.ownerapp.view.LoginActivity

import java.io.IOException
import java.util.UUID

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no state of its own besides the DynamicRetrofit passed in. Every method reads
 * dynamicRetrofit.api when it is called, and the two map searches also write dynamicRetrofit.url,
 * so all methods share whatever that object holds at the moment they run.
 */
class DataRepository(val dynamicRetrofit: DynamicRetrofit) {

    //region Auth API 1

    interface OnRegisterData {
        /**
         * onFailure takes no message here, unlike the listeners further down that receive a
         * ready-to-show string from resources.
         */
        fun onSuccess(data: RegisterResponseModel)
        fun onFailure()
    }

    /**
     * Sends the first name, last name and phone from the UserModel together with device details: a
     * mobile label string from resources, the platform name, the OS release, the UUID kept by
     * getUUID, the Firebase token read from ShareprefrenceManager and the id from
     * generateClientId. Handling of the reply is left to RegisterCallback, which receives the
     * listener and the context.
     */
    fun register(onRegisterData: OnRegisterData, context: Context, body: UserModel) {
        val shareprefrenceManager = ShareprefrenceManager(context)
        dynamicRetrofit.api.register(
                body.firstName,
                body.lastName,
                body.phoneNumber,
                context.getString(R.string.mobile_str),
                "Android",
                Build.VERSION.RELEASE,
                getUUID(context),
                shareprefrenceManager.firebaseToken,
                1,
                generateClientId(context)
        ).enqueue(RegisterCallback(onRegisterData, context))
    }

    interface OnGetTokenData {
        fun onSuccess(data: GetTokenResponseModel)
        fun onFailure()
    }

    /**
     * this api will call for veryfing a phone number
     */
    fun getToken(onGetTokenData: OnGetTokenData, context: Context, body: UserModel) {

        // phoneNumber is force-unwrapped, so a UserModel without a phone number throws a
        // NullPointerException here, before any request is enqueued and before either listener
        // method can run.
        dynamicRetrofit.api.getToken(
                body.phoneNumber!!
        ).enqueue(GetTokenCallback(onGetTokenData, context))
    }

    interface OnLoginData {
        fun onSuccess(data: LoginResponseModel)
        fun onFailure()
    }

    /**
     * Unlike register, the Firebase token arrives as a parameter instead of being read from
     * preferences. phoneNumber and token of the UserModel are both force-unwrapped, so both must
     * be set or the call throws before enqueueing. The remaining device fields are built the same
     * way register builds them, so the same UUID and client id go out from both.
     */
    fun login(onLoginData: OnLoginData, context: Context, body: UserModel, firebaseToken: String) {
        dynamicRetrofit.api.login(
                body.phoneNumber!!,
                body.token!!,
                context.getString(R.string.mobile_str),
                "Android",
                Build.VERSION.RELEASE,
                getUUID(context),
                firebaseToken,
                1,
                generateClientId(context)
        ).enqueue(LoginCallback(onLoginData, context))
    }

    //endregion

    //region 4 fragment data API

    interface OnElementsListData {
        /**
         * onFailure gets the string to show; on a 401 neither method is called, because that path
         * only opens the login screen.
         */
        fun onSuccess(data: ElementsListResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Fetches a list from a caller-given url, optionally with a filter that defaults to null, and
     * sends the token prefixed with "Bearer ". On 401 the user is sent to LoginActivity without
     * finishing the current activity, and neither listener method is called on that path. Unlike
     * most methods below, a parse error on the error body reports failure without a toast.
     */
    fun listOfElements(
            onElementsListData: OnElementsListData,
            context: Context,
            token: String,
            url: String,
            filter: String? = null
    ) {
        dynamicRetrofit.api.listOfElements(
                url,
                "Bearer $token",
                filter
        ).enqueue(object : Callback<ElementsListResponseModel> {

            override fun onResponse(
                    call: Call<ElementsListResponseModel>,
                    response: Response<ElementsListResponseModel>
            ) {
                // body() is non-null only for a successful response that carried content, so this
                // return skips all error handling for a normal reply.
                if (response.body() != null) {
                    onElementsListData.onSuccess(response.body()!!)
                    return
                }

                // string() consumes the error stream, so its text is kept in errorJson for the
                // single parse below. With no error body this is null, and Gson.fromJson then
                // returns null instead of throwing, which leads to the failure branch further
                // down.
                val errorJson = response.errorBody()?.string()
                var errorResponse : ElementsListResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    ElementsListResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    // Malformed error JSON ends the request here, before the status is looked at,
                    // so even a 401 whose body cannot be parsed is reported as a server error and
                    // never reaches error401.
                    Log.e("JSONException", exception.toString())
                    onElementsListData.onFailure(context.getString(R.string.server_error))
                    return
                }

                // The status chooses between the login redirect and the parsed error model. A
                // successful reply with no content also lands here: for example a 204 has neither
                // body nor error body, so errorResponse stays null and the else branch reports a
                // server error.
                when (response.code()) {
                    401 -> {
                        // justFinish is true and finishCurrentActivity false, so LoginActivity
                        // opens while the current screen stays alive underneath it.
                        error401(
                                context,
                                true,
                                false
                        )
                    }
                    else -> {
                        // A parsed error model is delivered through onSuccess, so listeners
                        // receive server-side errors on the same path as real data and have to
                        // tell them apart from the model itself.
                        if (errorResponse != null) {
                            onElementsListData.onSuccess(errorResponse)
                            return
                        } else {
                            onElementsListData.onFailure(context.getString(R.string.server_error))
                        }
                    }
                }
            }

            // Runs when no HTTP response was produced: IOException covers connection and timeout
            // problems, while anything else, such as a conversion failure, gets the server error
            // text. The same message is toasted and then passed to the listener.
            override fun onFailure(call: Call<ElementsListResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onElementsListData.onFailure(message)
            }
        })
    }

    interface OnAddFreightData {
        fun onSuccess(data: AddFreightResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Posts a new freight built from FreightModel with the bearer token. Most fields go through
     * unchanged, but the barrier id, the sent date and time, both coordinate pairs and two price
     * strings are reshaped first, as the steps below show.
     */
    fun addFreight(
            onAddFreightData: OnAddFreightData,
            context: Context,
            body: FreightModel,
            token: String
    ) {
        // A barrier id above zero is sent as it is; zero or a negative id is sent as null. So id 3
        // gives 3, and id 0 gives null.
        val barrierId: Int? = when {
            body.barrierModel.id > 0 -> body.barrierModel.id
            else -> null
        }
        // In the arguments, date and time are joined with one space, and srcCoord and dstCoord are
        // each split on a comma into a first and second part, so "a,b" gives "a" and "b". A null
        // coordinate sends nulls, but a non-null string without a comma throws
        // IndexOutOfBoundsException at get(1). PriceFromUser and CargoPrice pass through
        // trimCommaOfString; the literal 1 arguments are sent unchanged.
        dynamicRetrofit.api.addFreight(
                "Bearer $token",
                body.vehicleModel.id,
                barrierId,
                body.freightModel.id,
                body.packingModel.id,
                body.weight,
                body.senderPhone,
                body.senderName,
                body.srcAddress,
                body.saveFrom,
                body.receiverPhone,
                body.receiverName,
                "${body.mGeorgianSentDate} ${body.sentTime}",
                body.srcCoord?.split(",")?.get(0),
                body.srcCoord?.split(",")?.get(1),
                body.dstCoord?.split(",")?.get(0),
                body.dstCoord?.split(",")?.get(1),
                1,
                body.fromId,
                body.srcCityModel.id,
                body.toId,
                body.dstCityModel.id,
                body.dstAddress,
                1,
                body.saveTo,
                body.explanation,
                body.price,
                NumberTextWatcherForThousand.trimCommaOfString(body.PriceFromUser),
                body.VehicleNo,
                body.IsPelvodexInsurance,
                NumberTextWatcherForThousand.trimCommaOfString(body.CargoPrice),
                body.PricingMethodId
        ).enqueue(object : Callback<AddFreightResponseModel> {

            // Same flow as listOfElements, with two differences: a toast is added when the error
            // body cannot be parsed, and the listener still gets onFailure after the 401 redirect.
            override fun onResponse(
                    call: Call<AddFreightResponseModel>,
                    response: Response<AddFreightResponseModel>
            ) {
                if (response.body() != null) {
                    onAddFreightData.onSuccess(response.body()!!)
                    return
                }

                val errorJson = response.errorBody()?.string()
                var errorResponse: AddFreightResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    AddFreightResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    // The server error text is shown here as well as passed on, so the user sees
                    // it even when the listener displays nothing itself.
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onAddFreightData.onFailure(context.getString(R.string.server_error))
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(
                                context,
                                true,
                                false
                        )
                        // After opening login, the listener is still told the request failed, so a
                        // caller waiting on this request gets an answer on every path.
                        onAddFreightData.onFailure(context.getString(R.string.server_error))
                    }
                    else -> {
                        if (errorResponse != null) {
                            onAddFreightData.onSuccess(errorResponse)
                        } else {
                            onAddFreightData.onFailure(context.getString(R.string.server_error))
                        }
                    }
                }
            }

            // A network problem and any other throwable differ only in the message chosen; both
            // toast it and then report it to the listener.
            override fun onFailure(call: Call<AddFreightResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onAddFreightData.onFailure(message)
            }
        })
    }

    interface OnCancelFreightData {
        fun onSuccess(data: StatusResponseModel)
        fun onFailure()
    }

    /**
     * Cancels through a url the caller builds, with the bearer token. On 401 error401 runs with
     * its defaults, so LoginActivity opens and the context, which must then be an Activity, is
     * finished. The listener gets no callback on that path.
     */
    fun cancelFreight(
            onCancelFreightData: OnCancelFreightData,
            context: Context,
            url: String,
            token: String
    ) {
        dynamicRetrofit.api.cancelFreight(
                url,
                "Bearer $token"
        ).enqueue(object : Callback<StatusResponseModel> {

            // StatusResponseModel is accepted from either the success body or a parsed error body,
            // so the listener sees the server's status object on both paths.
            override fun onResponse(
                    call: Call<StatusResponseModel>,
                    response: Response<StatusResponseModel>
            ) {
                if (response.body() != null) {
                    onCancelFreightData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: StatusResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    StatusResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onCancelFreightData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onCancelFreightData.onSuccess(errorResponse)
                        } else {
                            onCancelFreightData.onFailure()
                        }
                    }
                }
            }

            // This listener's onFailure takes no message, so the toast chosen here is the only
            // place the user learns which kind of failure happened.
            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onCancelFreightData.onFailure()
            }
        })
    }

    interface OnGetProfileData {
        fun onSuccess(data: GetProfileResponseModel)
        fun onFailure()
    }

    /**
     * Loads the profile with the bearer token. The flow matches cancelFreight: a parsed error
     * model goes to onSuccess, and a 401 finishes the current Activity after opening login.
     */
    fun getProfile(
            onGetProfileData: OnGetProfileData,
            context: Context,
            token: String
    ) {
        dynamicRetrofit.api.getProfile(
                "Bearer $token"
        ).enqueue(object : Callback<GetProfileResponseModel> {

            override fun onResponse(
                    call: Call<GetProfileResponseModel>,
                    response: Response<GetProfileResponseModel>
            ) {
                if (response.body() != null) {
                    onGetProfileData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse : GetProfileResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    GetProfileResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetProfileData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetProfileData.onSuccess(errorResponse)
                        } else {
                            onGetProfileData.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetProfileResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onGetProfileData.onFailure()
            }
        })
    }

    interface OnListOfFreightsData {
        fun onSuccess(data: FreightListResponseModel)
        fun onFailure(
                message: String
        )
    }

    /**
     * Lists freights from a caller-given url with the bearer token. On a non-401 error with no
     * parseable body the message is the retry text, where listOfElements sends the server error
     * text in the same case.
     */
    fun listOfFreights(
            onListOfFreightsData: OnListOfFreightsData,
            context: Context,
            url: String,
            token: String
    ) {
        dynamicRetrofit.api.listOfFreights(
                url,
                "Bearer $token"
        ).enqueue(object : Callback<FreightListResponseModel> {

            override fun onResponse(
                    call: Call<FreightListResponseModel>,
                    response: Response<FreightListResponseModel>
            ) {
                if (response.body() != null) {
                    onListOfFreightsData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: FreightListResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    FreightListResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onListOfFreightsData.onFailure(context.getString(R.string.server_error))
                    return
                }

                // error401 runs with its defaults, so the current Activity is finished and the
                // listener receives neither onSuccess nor onFailure.
                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onListOfFreightsData.onSuccess(errorResponse)
                        } else {
                            onListOfFreightsData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onListOfFreightsData.onFailure(message)
            }
        })
    }

    interface OnGetTonKilometerData {
        fun onSuccess(data: GetTonKilometerResponseModel)
        fun onFailure()
    }

    fun getTonKilometerData(
            onGetTonKilometerData: OnGetTonKilometerData,
            context: Context,
            body: FreightModel
    ) {
        // Same barrier rule as addFreight: ids above zero pass through, and every other value
        // becomes null.
        val barrierId: Int? = when {
            body.barrierModel.id > 0 -> body.barrierModel.id
            else -> null
        }
        dynamicRetrofit.api.getTonKilometer(
                body.srcCoord?.split(",")?.get(0)?.toDouble(),
                body.srcCoord?.split(",")?.get(1)?.toDouble(),
                body.dstCoord?.split(",")?.get(0)?.toDouble(),
                body.dstCoord?.split(",")?.get(1)?.toDouble(),
                body.vehicleModel.id,
                body.freightModel.id,
                body.packingModel.id,
                barrierId
        ).enqueue(object : Callback<GetTonKilometerResponseModel> {

            // A server error reply still reaches onSuccess when its body parses, so the listener
            // gets a model on both paths and onFailure only for unparseable, missing or failed
            // replies.
            override fun onResponse(
                    call: Call<GetTonKilometerResponseModel>,
                    response: Response<GetTonKilometerResponseModel>
            ) {
                if (response.body() != null) {
                    onGetTonKilometerData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: GetTonKilometerResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    GetTonKilometerResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetTonKilometerData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetTonKilometerData.onSuccess(errorResponse)
                        } else {
                            onGetTonKilometerData.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetTonKilometerResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onGetTonKilometerData.onFailure()
            }
        })
    }

    interface OnListOfAddress {
        fun onSuccess(data: AddressListResponseModel)
        fun onFailure()
    }

    /**
     * Loads the address list through listOfUserAddress with the bearer token. The error flow
     * matches getProfile, including finishing the current Activity on 401.
     */
    fun listOfAddress(
            onListOfAddress: OnListOfAddress,
            context: Context,
            token: String
    ) {
        dynamicRetrofit.api.listOfUserAddress(
                "Bearer $token"
        ).enqueue(object : Callback<AddressListResponseModel> {

            override fun onResponse(
                    call: Call<AddressListResponseModel>,
                    response: Response<AddressListResponseModel>
            ) {
                if (response.body() != null) {
                    onListOfAddress.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: AddressListResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    AddressListResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onListOfAddress.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onListOfAddress.onSuccess(errorResponse)
                        } else {
                            onListOfAddress.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AddressListResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onListOfAddress.onFailure()
            }
        })
    }

    interface OnSearchAddress {
        fun onSuccess(data: SearchAddressResponseModel)
        fun onFailure(
                message: String
        )
    }

    /**
     * Searches addresses on the map host, sending the key string from resources and a text/plain
     * body built from a copy of the given AddressModel. The listener's onFailure receives the
     * message to show, and this method shows no toasts.
     */
    fun searchAddress(
            onSearchAddress: OnSearchAddress,
            context: Context,
            addressModel: AddressModel
    ) {

        // A copy is made so that the prefix added on the next line leaves the caller's
        // AddressModel untouched. A filter X becomes "province eq X" only in the copy that gets
        // serialised.
        val addressModelTemp = AddressModel(addressModel.text, addressModel.filter)
        addressModelTemp.filter = "province eq ${addressModelTemp.filter}"
        // params
        dynamicRetrofit.url = "https://map.ir/"
        val mediaType = MediaType.parse("text/plain")
        val params = Gson().toJson(addressModelTemp)
        // The key is renamed to "$filter" by text replacement of the quoted key in the serialised
        // JSON string; the values are left as they are. The result is sent as a text/plain body,
        // not through a JSON converter.
        val body = RequestBody.create(mediaType, params.replace("\"filter\":", "\"\$filter\":"))

        // request
        dynamicRetrofit.api.searchAddress(
                context.getString(R.string.map_ir_key),
                body
        ).enqueue(object : Callback<SearchAddressResponseModel> {

            override fun onResponse(
                    call: Call<SearchAddressResponseModel>,
                    response: Response<SearchAddressResponseModel>
            ) {
                // Restored before anything else, so every return below leaves the shared url on
                // the app host; onFailure does the same. Until one of these runs,
                // dynamicRetrofit.url holds the map host for every user of that object.
                dynamicRetrofit.url = "https://app.freight-portal.example/"
                if (response.body() != null) {
                    onSearchAddress.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: SearchAddressResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    SearchAddressResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    onSearchAddress.onFailure(context.getString(R.string.server_error))
                    return
                }

                // No login redirect happens on 401 here: this request carries only the key from
                // resources, not the user's bearer token, so the code just reports failure.
                when (response.code()) {
                    401 -> {
                        onSearchAddress.onFailure(context.getString(R.string.server_error))
                    }
                    else -> {
                        // A non-401 error with a parseable body is passed to onSuccess like any
                        // other result.
                        if (errorResponse != null) {
                            onSearchAddress.onSuccess(errorResponse)
                        } else {
                            onSearchAddress.onFailure(context.getString(R.string.server_error))
                        }
                    }
                }
            }

            // The url is restored on this path too, since no onResponse will follow a transport
            // failure; the message goes only to the listener.
            override fun onFailure(call: Call<SearchAddressResponseModel>, t: Throwable) {
                dynamicRetrofit.url = "https://app.freight-portal.example/"
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                onSearchAddress.onFailure(message)
            }
        })
    }

    interface OnFastReverseSearchAddress {
        fun onSuccess(data: FastReverseSearchAddressResponseModel)
        fun onFailure(message: String)
    }

    /**
     * Looks up an address for one point on the map host and tags each result with the caller's
     * locationType, so the listener receives the tag it passed in. The url switch and restore work
     * as in searchAddress.
     */
    fun fastReverseSearchAddress(
            onFastReverseSearchAddress: OnFastReverseSearchAddress,
            context: Context,
            lat: Double,
            lon: Double,
            locationType: String
    ) {

        dynamicRetrofit.url = "https://map.ir/"

        // request
        dynamicRetrofit.api.fastReverseSearchAddress(
                context.getString(R.string.map_ir_key),
                lat,
                lon
        ).enqueue(object : Callback<FastReverseSearchAddressResponseModel> {

            override fun onResponse(
                    call: Call<FastReverseSearchAddressResponseModel>,
                    response: Response<FastReverseSearchAddressResponseModel>
            ) {
                dynamicRetrofit.url = "https://app.freight-portal.example/"
                if (response.body() != null) {
                    // The body is changed in place before it is handed on; the same tag is set on
                    // a parsed error model further down, so both success paths carry it.
                    val tempResponse = response.body()!!
                    tempResponse.locationType = locationType
                    onFastReverseSearchAddress.onSuccess(tempResponse)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: FastReverseSearchAddressResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    FastReverseSearchAddressResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    onFastReverseSearchAddress.onFailure(context.getString(R.string.server_error))
                    return
                }

                when (response.code()) {
                    401 -> {
                        // As in searchAddress, a 401 only reports failure, because this request
                        // carries no bearer token.
                        onFastReverseSearchAddress.onFailure(context.getString(R.string.server_error))
                    }
                    else -> {
                        if (errorResponse != null) {
                            errorResponse.locationType = locationType
                            onFastReverseSearchAddress.onSuccess(errorResponse)
                        } else {
                            onFastReverseSearchAddress.onFailure(context.getString(R.string.server_error))
                        }
                    }
                }
            }

            override fun onFailure(
                    call: Call<FastReverseSearchAddressResponseModel>,
                    t: Throwable
            ) {
                dynamicRetrofit.url = "https://app.freight-portal.example/"
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                onFastReverseSearchAddress.onFailure(message)
            }
        })
    }

    interface OnListOfArchivedFreightsData {
        fun onSuccess(data: FreightListResponseModel)
        fun onFailure(
                message: String
        )
    }

    /**
     * Like listOfFreights, with paging added: pageSize has no default and may be null, while page
     * defaults to null. The token is sent prefixed with "Bearer ".
     */
    fun listOfArchivedFreights(
            onListOfArchivedFreightsData: OnListOfArchivedFreightsData,
            context: Context,
            token: String,
            url: String,
            pageSize: Int?,
            page: Int? = null
    ) {
        dynamicRetrofit.api.listOfArchivedFreights(
                url,
                "Bearer $token",
                pageSize,
                page
        ).enqueue(object : Callback<FreightListResponseModel> {

            override fun onResponse(
                    call: Call<FreightListResponseModel>,
                    response: Response<FreightListResponseModel>
            ) {
                if (response.body() != null) {
                    onListOfArchivedFreightsData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: FreightListResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    FreightListResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onListOfArchivedFreightsData.onFailure(context.getString(R.string.server_error))
                    return
                }

                // On 401 the current Activity is finished and the listener gets nothing; on other
                // errors without a parseable body it gets the retry text.
                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onListOfArchivedFreightsData.onSuccess(errorResponse)
                        } else {
                            onListOfArchivedFreightsData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FreightListResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onListOfArchivedFreightsData.onFailure(message)
            }
        })
    }

    interface OnGetFreightLocation {
        fun onSuccess(data: FreightLocationListResponseModel)
        fun onFailure()
    }

    /**
     * Fetches freight locations from a caller-built url with the bearer token. The flow matches
     * getProfile, including finishing the Activity on 401.
     */
    fun getFreightLocation(
            onGetFreightLocation: OnGetFreightLocation,
            context: Context,
            url: String,
            token: String
    ) {
        dynamicRetrofit.api.getFreightLocation(
                url,
                "Bearer $token"
        ).enqueue(object : Callback<FreightLocationListResponseModel> {

            override fun onResponse(
                    call: Call<FreightLocationListResponseModel>,
                    response: Response<FreightLocationListResponseModel>
            ) {
                if (response.body() != null) {
                    onGetFreightLocation.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: FreightLocationListResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    FreightLocationListResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetFreightLocation.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetFreightLocation.onSuccess(errorResponse)
                        } else {
                            onGetFreightLocation.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<FreightLocationListResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onGetFreightLocation.onFailure()
            }
        })
    }

    interface OnChangePaymentTypeData {
        fun onSuccess(data: ChangePaymentTypeResponseModel)
        fun onFailure()
    }

    /**
     * Sends the freight id and the payment type id, both nullable, with the bearer token. Both are
     * passed straight to the api without any check.
     */
    fun changePaymentType(
            onChangePaymentTypeData: OnChangePaymentTypeData,
            context: Context,
            freightId: Int?,
            paymentTypeId: Int?,
            token: String
    ) {
        dynamicRetrofit.api.changePaymentType(
                "Bearer $token",
                freightId,
                paymentTypeId
        ).enqueue(object : Callback<ChangePaymentTypeResponseModel> {

            override fun onResponse(
                    call: Call<ChangePaymentTypeResponseModel>,
                    response: Response<ChangePaymentTypeResponseModel>
            ) {
                if (response.body() != null) {
                    onChangePaymentTypeData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: ChangePaymentTypeResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    ChangePaymentTypeResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onChangePaymentTypeData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onChangePaymentTypeData.onSuccess(errorResponse)
                        } else {
                            onChangePaymentTypeData.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ChangePaymentTypeResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onChangePaymentTypeData.onFailure()
            }
        })
    }

    interface OnGetUserCreditData {
        fun onSuccess(data: GetUserCreditResponseModel)
        fun onFailure()
    }

    /**
     * Reads the user's credit with the bearer token. The flow matches getProfile except for the
     * 401 call below.
     */
    fun getUserCredit(
            onGetUserCreditData: OnGetUserCreditData,
            context: Context,
            token: String
    ) {
        dynamicRetrofit.api.getUserCredit(
                "Bearer $token"
        ).enqueue(object : Callback<GetUserCreditResponseModel> {

            override fun onResponse(
                    call: Call<GetUserCreditResponseModel>,
                    response: Response<GetUserCreditResponseModel>
            ) {
                if (response.body() != null) {
                    onGetUserCreditData.onSuccess(response.body()!!)
                    return
                }

                val errorJson = response.errorBody()?.string()
                var errorResponse: GetUserCreditResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    GetUserCreditResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetUserCreditData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        // justFinish is false while finishCurrentActivity keeps its default of
                        // true, so the current Activity is finished after LoginActivity starts.
                        error401(
                                context,
                                justFinish = false
                        )
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetUserCreditData.onSuccess(errorResponse)
                        } else {
                            onGetUserCreditData.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetUserCreditResponseModel>, t: Throwable) {
                if (t is IOException)
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                else Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                        .show()
                onGetUserCreditData.onFailure()
            }
        })
    }

    interface OnGetLatestVersionData {
        fun onSuccess(data: GetLatestVersionResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Sends the installed app's versionName with the bearer token and reports the reply through
     * the listener.
     */
    fun getLatestVersion(
            onGetLatestVersionData: OnGetLatestVersionData,
            context: Context,
            token: String
    ) {
        // The version name comes from PackageManager for this package. If NameNotFoundException is
        // thrown, it is printed and a fixed fallback string is sent instead, so the request still
        // goes out.
        val appVersion =
                try {
                    context.packageManager.getPackageInfo(
                            context.packageName,
                            0
                    ).versionName
                } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                    nameNotFoundException.printStackTrace()
                    "1.6.0"
                }
        dynamicRetrofit.api.getLatestVersion(
                "Bearer $token",
                appVersion
        ).enqueue(object : Callback<GetLatestVersionResponseModel> {

            // Any reply with a parseable body, whatever its status apart from 401, goes to
            // onSuccess, so callers decide from the model's content alone.
            override fun onResponse(
                    call: Call<GetLatestVersionResponseModel>,
                    response: Response<GetLatestVersionResponseModel>
            ) {
                if (response.body() != null) {
                    onGetLatestVersionData.onSuccess(response.body()!!)
                    return
                }

                val errorJson = response.errorBody()?.string()
                var errorResponse: GetLatestVersionResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    GetLatestVersionResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetLatestVersionData.onFailure(context.getString(R.string.server_error))
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(context)
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetLatestVersionData.onSuccess(errorResponse)
                        } else {
                            // An error with no parseable body reports the retry text rather than
                            // the server error text.
                            onGetLatestVersionData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetLatestVersionResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onGetLatestVersionData.onFailure(message)
            }
        })
    }

    interface OnSaveFCMTokenData {
        fun onSuccess(data: SaveFCMTokenResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Re-sends the device fields that register and login use. It reads both the bearer token and
     * the Firebase token from ShareprefrenceManager, so what goes out is whatever is stored when
     * this is called. Handling is delegated to SaveFCMTokenCallback.
     */
    fun saveFCMToken(
            onSaveFCMTokenData: OnSaveFCMTokenData,
            context: Context
    ) {
        val shareprefrenceManager = ShareprefrenceManager(context)
        dynamicRetrofit.api.saveFCMToken(
                "Bearer ${shareprefrenceManager.token}",
                context.getString(R.string.mobile_str),
                "Android",
                Build.VERSION.RELEASE,
                getUUID(context),
                shareprefrenceManager.firebaseToken,
                1,
                generateClientId(context)
        ).enqueue(SaveFCMTokenCallback(onSaveFCMTokenData, context))
    }

    interface OnGetRateDriverFeedbackData {
        fun onSuccess(data: GetRateDriverFeedbackResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Fetches the driver feedback options with the bearer token. A 401 leaves the current screen
     * open and still calls onFailure with the retry text.
     */
    fun getRateDriverFeedback(
            onGetRateDriverFeedbackData: OnGetRateDriverFeedbackData,
            context: Context,
            token: String
    ) {
        dynamicRetrofit.api.getRateDriverFeedback(
                "Bearer $token"
        ).enqueue(object : Callback<GetRateDriverFeedbackResponseModel> {

            override fun onResponse(
                    call: Call<GetRateDriverFeedbackResponseModel>,
                    response: Response<GetRateDriverFeedbackResponseModel>
            ) {
                if (response.body() != null) {
                    onGetRateDriverFeedbackData.onSuccess(response.body()!!)
                    return
                }

                val errorJson = response.errorBody()?.string()
                var errorResponse: GetRateDriverFeedbackResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    GetRateDriverFeedbackResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onGetRateDriverFeedbackData.onFailure(context.getString(R.string.server_error))
                    return
                }

                when (response.code()) {
                    401 -> {
                        // justFinish is true without finishing the Activity; the onFailure that
                        // follows makes sure the caller is told the request ended.
                        error401(
                                context,
                                true,
                                false
                        )
                        onGetRateDriverFeedbackData.onFailure(context.getString(R.string.retry))
                    }
                    else -> {
                        if (errorResponse != null) {
                            onGetRateDriverFeedbackData.onSuccess(errorResponse)
                        } else {
                            onGetRateDriverFeedbackData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<GetRateDriverFeedbackResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onGetRateDriverFeedbackData.onFailure(message)
            }
        })
    }

    interface OnSaveFeedbackData {
        fun onSuccess(data: SaveFeedbackResponseModel)
        fun onFailure(data: String)
    }

    /**
     * Posts a rating, a comment, a list of feedback ids and the load id. The bearer token is read
     * from ShareprefrenceManager instead of being passed in. Every argument except loadId may be
     * null and is forwarded as it is.
     */
    fun saveFeedback(
            onSaveFeedbackData: OnSaveFeedbackData,
            context: Context,
            rate: Int?,
            comment: String?,
            feedbackIds: List<Int?>?,
            loadId: Int
    ) {
        val shareprefrenceManager = ShareprefrenceManager(context)
        dynamicRetrofit.api.saveFeedback(
                "Bearer ${shareprefrenceManager.token}",
                rate,
                comment,
                feedbackIds,
                loadId
        ).enqueue(object : Callback<SaveFeedbackResponseModel> {

            override fun onResponse(
                    call: Call<SaveFeedbackResponseModel>,
                    response: Response<SaveFeedbackResponseModel>
            ) {
                if (response.body() != null) {
                    onSaveFeedbackData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: SaveFeedbackResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    SaveFeedbackResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onSaveFeedbackData.onFailure(context.getString(R.string.server_error))
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(
                                context,
                                true,
                                false
                        )
                        onSaveFeedbackData.onFailure(context.getString(R.string.retry))
                    }
                    else -> {
                        if (errorResponse != null) {
                            onSaveFeedbackData.onSuccess(errorResponse)
                        } else {
                            // On this path the retry text is both toasted here and handed to the
                            // listener.
                            Toast.makeText(context, context.getString(R.string.retry), Toast.LENGTH_SHORT).show()
                            onSaveFeedbackData.onFailure(context.getString(R.string.retry))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SaveFeedbackResponseModel>, t: Throwable) {
                val message =
                        if (t is IOException) context.getString(R.string.check_network_connection)
                        else context.getString(R.string.server_error)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                onSaveFeedbackData.onFailure(message)
            }
        })
    }

    interface OnRemoveByTokenData {
        fun onSuccess(data: StatusResponseModel)
        fun onFailure()
    }

    /**
     * Removes through a caller-built url with the bearer token. On 401 the current Activity is
     * finished after LoginActivity opens with justFinish false.
     */
    fun removeByToken(
            onRemoveByTokenData: OnRemoveByTokenData,
            context: Context,
            token: String,
            url: String
    ) {
        dynamicRetrofit.api.removeByToken(
                url,
                "Bearer $token"
        ).enqueue(object : Callback<StatusResponseModel> {

            override fun onResponse(
                    call: Call<StatusResponseModel>,
                    response: Response<StatusResponseModel>
            ) {
                if (response.body() != null) {
                    onRemoveByTokenData.onSuccess(response.body()!!)
                    return
                }
                val errorJson = response.errorBody()?.string()
                var errorResponse: StatusResponseModel? = null
                try {
                    errorResponse =
                            Gson().fromJson(
                                    errorJson,
                                    StatusResponseModel::class.java
                            )
                } catch (exception: JsonSyntaxException) {
                    Log.e("JSONException", exception.toString())
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show()
                    onRemoveByTokenData.onFailure()
                    return
                }

                when (response.code()) {
                    401 -> {
                        error401(
                                context,
                                justFinish = false
                        )
                    }
                    else -> {
                        if (errorResponse != null) {
                            onRemoveByTokenData.onSuccess(errorResponse)
                        } else {
                            onRemoveByTokenData.onFailure()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<StatusResponseModel>, t: Throwable) {
                if (t is IOException) {
                    Toast.makeText(
                            context,
                            context.getString(R.string.check_network_connection),
                            Toast.LENGTH_SHORT
                    ).show()
                    // A network failure is reported through onSuccess with a status model built
                    // here from false and a fixed code string, so the listener handles it on its
                    // success path. Any other throwable goes to onFailure.
                    onRemoveByTokenData.onSuccess(StatusResponseModel(false, "444"))
                } else {
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                            .show()
                    onRemoveByTokenData.onFailure()
                }

            }
        })
    }
    //endregion

    // region helper functions
    fun generateClientId(
            context: Context
    ): String {
        // Returns "android_" plus the device's ANDROID_ID cut to at most 22 characters. A
        // 16-character id is kept whole, giving 24 characters, while a 30-character one keeps its
        // first 22, giving 30. Register, login and saveFCMToken all send this value.
        var androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId.length > 22) {
            androidId = androidId.substring(0, 22)
        }
        return "android_$androidId"
    }

    /**
     * Creates a random UUID on first use and stores it through ShareprefrenceManager. Later calls,
     * including those from register, login and saveFCMToken, return the stored value instead of a
     * new one.
     */
    fun getUUID(context: Context) : String {
        val shareprefrenceManager = ShareprefrenceManager(context)
        var value = shareprefrenceManager.uuidValue
        if (value == null) {
            value = UUID.randomUUID().toString()
            shareprefrenceManager.uuidValue = value
        }
        return value
    }

    /**
     * Starts LoginActivity and, when finishCurrentActivity is true, finishes the caller; that cast
     * requires context to be an Activity. justFinish is only forwarded as an intent extra. The
     * defaults, both true, are used by cancelFreight, getProfile and listOfFreights, among others.
     * listOfElements, addFreight, getRateDriverFeedback and saveFeedback pass
     * finishCurrentActivity as false.
     */
    fun error401(
            context: Context,
            justFinish: Boolean = true,
            finishCurrentActivity: Boolean = true
    ) {
        // 401 considered as Unauthorized: send the user back to the login screen
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TOP closes the activities above an existing LoginActivity in the task instead of
        // stacking another copy. NEW_TASK lets startActivity work when context is not an Activity,
        // such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("justFinish", justFinish)
        context.startActivity(intent)
        // When false, the calling screen stays in the back stack behind LoginActivity, as
        // listOfElements and addFreight request.
        if (finishCurrentActivity)
            (context as Activity).finish()
    }
    //endregion
}
