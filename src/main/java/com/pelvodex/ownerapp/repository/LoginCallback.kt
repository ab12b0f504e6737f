package com.pelvodex.ownerapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.LoginResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passes each login outcome to the listener. Failure paths toast before calling onFailure.
 */
class LoginCallback(
    private val onLoginData: DataRepository.OnLoginData,
    private val context: Context,
) : Callback<LoginResponseModel> {
    override fun onResponse(
        call: Call<LoginResponseModel>,
        response: Response<LoginResponseModel>,
    ) {
        if (response.body() != null) {
            onLoginData.onSuccess(response.body()!!)
        } else {
            // A reply without a parsed body still goes to onSuccess once its non-empty error body
            // parses as the login model. That lets the listener read the server's fields.
            val stringResponse = response.errorBody()?.string()
            try {
                val loginResponse =
                    Gson().fromJson(stringResponse, LoginResponseModel::class.java)
                onLoginData.onSuccess(loginResponse ?: throw JsonSyntaxException("empty error body"))
            } catch (e: JsonSyntaxException) {
                // Only a JsonSyntaxException (malformed JSON or an empty body) counts as failure on
                // this path.
                Log.e("JSONException", e.toString())
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                    .show()
                onLoginData.onFailure()
            }
        }
    }

    override fun onFailure(call: Call<LoginResponseModel>, t: Throwable) {
        // IOException covers transport problems such as no connection. Other throwables get the
        // server error text.
        if (t is IOException) {
            Toast.makeText(context,
                context.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                .show()
        }
        onLoginData.onFailure()
    }
}
