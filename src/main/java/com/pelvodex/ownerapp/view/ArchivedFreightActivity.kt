/*
 * Shows two tabs, each hosting a list fragment fed by a different endpoint path, and switches
 * between them by hiding and showing fragments rather than replacing them. A fragment is looked up
 * by a tag equal to its tab position, created only if missing, then reused.
 */
package com.pelvodex.ownerapp.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.pelvodex.ownerapp.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class ArchivedFreightActivity : AppCompatActivity() {

    lateinit var lastActiveFragmentTag:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs)

        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setText(getString(R.string.recent_request)))
        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(findViewById<TabLayout>(R.id.tabLayout)!!.newTab().setText(getString(R.string.reject_request)))
        // Selecting a tab loads its fragment, while reselecting the current tab does nothing.
        findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                loadFragment(tab.position)
            }
        })

        val tabs = findViewById<TabLayout>(R.id.tabLayout)
        for (i in 0 until tabs.tabCount) {
            // Inflated with a null parent, so layout parameters on the XML root are not applied.
            val tv = LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
            tv.typeface = Typeface.createFromAsset(assets, "fonts/iransans.ttf")

            findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)!!.customView = tv
        }


        lastActiveFragmentTag = "0"
        // The listener is registered after the tabs are added, so it never fires for the initial
        // tab 0 selection. The first fragment therefore has to be loaded here.
        loadFragment(0)
    }

    private fun loadFragment(id: Int) {


        val fragmentTag = id.toString()
        // The tag is the position as text, for example position 1 gives "1". After recreation the
        // manager may already hold that fragment, so it is reused.
        var fragment = supportFragmentManager.findFragmentByTag(fragmentTag)

        if(fragment == null){
            // Position 0 gets the history path, and any other position gets the canceled path.
            when (id) {
                0 -> {
                    fragment = ArchivedFreightListFragment.newInstance("enduser/load/history")
                }
                else -> {
                    fragment = ArchivedFreightListFragment.newInstance("enduser/load/canceled")
                }
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        if(fragment!!.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.container,fragment,fragmentTag)
        }

        // Every other added fragment is hidden in this same transaction, so only the chosen one
        // stays visible.
        supportFragmentManager.fragments.forEach{
            if(!it.equals(fragment)){
                if(it.isAdded){
                    transaction.hide(it)
                }
            }
        }

        transaction.commit()
    }

    fun backBtnPressed(view: View) {
        onBackPressed()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

}
