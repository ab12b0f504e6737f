package com.pelvodex.ownerapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.SaveFCMTokenResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveFCMTokenCallback(
    private val onSaveFCMTokenData: DataRepository.OnSaveFCMTokenData,
    private val context: Context,
) : Callback<SaveFCMTokenResponseModel> {
    override fun onResponse(
        call: Call<SaveFCMTokenResponseModel>,
        response: Response<SaveFCMTokenResponseModel>,
    ) {
        if (response.body() != null) {
            onSaveFCMTokenData.onSuccess(response.body()!!)
        } else {
            val stringResponse = response.errorBody()?.string()
            // Stays null for an empty body. Non-401 replies then fall through to the retry failure
            // below.
            var saveFCMTokenResponse: SaveFCMTokenResponseModel? = null
            try {
                saveFCMTokenResponse =
                    Gson().fromJson(stringResponse, SaveFCMTokenResponseModel::class.java)
            } catch (e: JsonSyntaxException) {
                // A malformed body is reported here once; the status-code checks below are skipped.
                Log.e("JSONException", e.toString())
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                    .show()
                onSaveFCMTokenData.onFailure(context.getString(R.string.server_error))
                return
            }
            // A 401 whose error body is empty or parsed is reported as success with a fixed model.
            if (response.code() == 401) {
                onSaveFCMTokenData.onSuccess(SaveFCMTokenResponseModel(true,
                    "",
                    false))
            } else {
                // A parsed error body counts as success even though the status was not successful.
                if (saveFCMTokenResponse != null) {
                    //Save FCM token callback where status code is not 200 and token is valid.
                    onSaveFCMTokenData.onSuccess(saveFCMTokenResponse)
                } else {
                    onSaveFCMTokenData.onFailure(context.getString(R.string.retry))
                }
            }
        }
    }

    override fun onFailure(call: Call<SaveFCMTokenResponseModel>, t: Throwable) {
        val toastMessage =
            if (t is IOException) {
                context.getString(R.string.check_network_connection)
            } else {
                context.getString(R.string.server_error)
            }
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        // The listener receives the same text that was toasted: network or server error.
        onSaveFCMTokenData.onFailure(toastMessage)
    }
}
