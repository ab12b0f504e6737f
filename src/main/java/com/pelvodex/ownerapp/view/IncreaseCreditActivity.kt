/*
 * Shows the increase_credit layout and wraps the base context with ViewPump, as HomeActivity does.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.pelvodex.ownerapp.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class IncreaseCreditActivity :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.increase_credit)
    }

    /**
     * The back button in the layout behaves the same as the system back press.
     */
    fun backBtnPressed(view: View){
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
