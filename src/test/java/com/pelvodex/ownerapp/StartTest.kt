package com.pelvodex.ownerapp

import com.pelvodex.ownerapp.view.LoginActivity
import com.pelvodex.ownerapp.view.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {

    @Test
    fun startWithoutSessionOpensLogin() {
        val login = next(launch(SplashActivity::class.java))

        assertEquals(LoginActivity::class.java, login.javaClass)
        assertTrue(login.findViewById<android.view.View>(R.id.phoneEt).isShown)
        assertTrue(texts(login).contains(login.getString(R.string.get_code_title)))
    }
}
