/*
 * Receives the result of a Retrofit token request and hands it to an OnGetTokenData listener from
 * DataRepository. A reply with a parsed body, or one whose error body parses as
 * GetTokenResponseModel, goes to onSuccess. Any other outcome shows a toast and calls onFailure.
 */
package com.pelvodex.ownerapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.GetTokenResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetTokenCallback(
    private val onGetTokenData: DataRepository.OnGetTokenData,
    private val context: Context,
) : Callback<GetTokenResponseModel> {
    override fun onResponse(
        call: Call<GetTokenResponseModel>,
        response: Response<GetTokenResponseModel>,
    ) {
        if (response.body() != null) {
            onGetTokenData.onSuccess(response.body()!!)
        } else {
            // With no error body this is null, and fromJson then returns null instead of throwing.
            val stringResponse = response.errorBody()?.string()
            try {
                val getTokenResponse =
                    Gson().fromJson(stringResponse, GetTokenResponseModel::class.java)
                // A null parse result, from an absent or empty body, is rethrown as the same
                // exception so it takes the failure branch.
                onGetTokenData.onSuccess(getTokenResponse ?: throw JsonSyntaxException("empty error body"))
            } catch (e: JsonSyntaxException) {
                // Only malformed JSON or an empty body is treated as a failure here.
                Log.e("JSONException", e.toString())
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                    .show()
                onGetTokenData.onFailure()
            }
        }
    }

    override fun onFailure(call: Call<GetTokenResponseModel>, t: Throwable) {
        // An IOException marks a network problem; any other throwable gets the server error
        // message.
        if (t is IOException) {
            Toast.makeText(context,
                context.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                .show()
        }
        onGetTokenData.onFailure()
    }
}
