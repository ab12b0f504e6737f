/*
 * Turns a Retrofit registration reply into calls on DataRepository.OnRegisterData, and shows a
 * toast on every failure. A parsed body, or an error body that Gson can read as
 * RegisterResponseModel, is passed to onSuccess. So a reply without a body still counts as success
 * when its error text parses.
 */
package com.pelvodex.ownerapp.repository

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.model.RegisterResponseModel

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterCallback(
    private val onRegisterData: DataRepository.OnRegisterData,
    private val context: Context,
) : Callback<RegisterResponseModel> {
    override fun onResponse(
        call: Call<RegisterResponseModel>,
        response: Response<RegisterResponseModel>,
    ) {
        if (response.body() != null) {
            onRegisterData.onSuccess(response.body()!!)
        } else {
            val stringResponse = response.errorBody()?.string()
            try {
                val registerResponse =
                    Gson().fromJson(stringResponse, RegisterResponseModel::class.java)
                // Example: an error body of {} parses to a model with default fields and counts as
                // success, while an empty string parses to null and is rethrown into the failure
                // branch.
                onRegisterData.onSuccess(registerResponse ?: throw JsonSyntaxException("empty error body"))
            } catch (e: JsonSyntaxException) {
                // Only unparseable JSON or an empty body reaches onFailure from a reply.
                Log.e("JSONException", e.toString())
                Toast.makeText(
                    context,
                    context.getString(R.string.server_error),
                    Toast.LENGTH_SHORT,
                ).show()
                onRegisterData.onFailure()
            }
        }
    }

    override fun onFailure(call: Call<RegisterResponseModel>, t: Throwable) {
        // Network errors and other throwables differ only in the toast text; both end in onFailure
        // with no argument.
        if (t is IOException) {
            Toast.makeText(context,
                context.getString(R.string.check_network_connection),
                Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT)
                .show()
        }
        onRegisterData.onFailure()
    }
}
