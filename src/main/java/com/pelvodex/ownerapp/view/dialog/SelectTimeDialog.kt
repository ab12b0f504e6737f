/*
 * A time picker with an hour wheel and a minute wheel that reports the chosen time as a
 * zero-padded "HH:mm" string. init builds the label arrays and their adapters before any view
 * exists; onCreate binds the adapters, attaches listeners that copy each selected label into
 * seletedHour and selectedMinut, then preselects the device's current time. Pressing the verify
 * button hands the two stored labels, joined by a colon, to the listener registered with
 * setOnVerifyClickListener. The selection fields are the only state shared between the wheels and
 * the click handler.
 */
package com.pelvodex.ownerapp.view.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.pelvodex.ownerapp.R
import com.pelvodex.ownerapp.view.adapters.ArrayWheelAdapter
import java.util.Calendar

class SelectTimeDialog(
    context: FragmentActivity,
    cancelable: Boolean
) : Dialog(context),
    View.OnClickListener {

    /**
     * The arrays are sized 60 and 24 here and filled in addArrayToWheelView, so each slot index
     * equals the value it shows.
     */
    lateinit var minutes: Array<String?>
    lateinit var hours: Array<String?>
    lateinit var arrayMinAdapter: ArrayWheelAdapter
    lateinit var arrayHourAdapter: ArrayWheelAdapter
    /**
     * Both start null, are set to the current time in onCreate, then follow the wheels.
     */
    var selectedMinut: String? = null
    var seletedHour: String? = null
    var selectTimeDialogInterface : SelectTimeDialogInterface? = null

    init {
        this.setCancelable(cancelable)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        minutes = arrayOfNulls<String>(60)
        hours = arrayOfNulls<String>(24)
        // Runs in init so both adapters exist before onCreate binds them to the wheels.
        addArrayToWheelView()
    }

    /**
     * Every click reports the stored labels, for example "09" and "05" give "09:05".
     */
    override fun onClick(p0: View?) {
        selectTimeDialogInterface?.verifiedButtonClicked(seletedHour + ":" + selectedMinut)
    }

    fun addArrayToWheelView() {

        // Values below 10 get a leading zero, so 7 becomes "07" while 42 stays "42".
        for (index in 0..59) {
            if (index < 10) {
                minutes[index] = "0" + index
            } else {
                minutes[index] = index.toString()
            }

        }
        // requireNoNulls turns the array into non-null strings and would throw if any slot were
        // unset; the loop above fills all 60.
        arrayMinAdapter = ArrayWheelAdapter(minutes.requireNoNulls())

        for (index in 0..23) {
            if (index < 10) {
                hours[index] = "0" + index
            } else {
                hours[index] = index.toString()
            }

        }
        arrayHourAdapter = ArrayWheelAdapter(hours.requireNoNulls())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.select_time_dialog)
        val wlp = window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation

        findViewById<Button>(R.id.verifyBtn)?.setOnClickListener(this)

        val font =Typeface.createFromAsset(context.assets,"fonts/iransans.ttf");



        findViewById<WheelView>(R.id.wheelViewMin)?.adapter = arrayMinAdapter
        // The listener stores the adapter's label, not the index, so the reported time is already
        // padded.
        findViewById<WheelView>(R.id.wheelViewMin)
            .setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                selectedMinut = arrayMinAdapter.getItem(index)
            }
        })
        findViewById<WheelView>(R.id.wheelViewMin)?.setTypeface(font);

        findViewById<WheelView>(R.id.wheelViewHour)?.adapter = arrayHourAdapter
        findViewById<WheelView>(R.id.wheelViewHour)
            .setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    seletedHour = arrayHourAdapter.getItem(index)
                }
            })
        findViewById<WheelView>(R.id.wheelViewHour).setTypeface(font);


        findViewById<WheelView>(R.id.wheelViewMin).setTextSize(16f);
        // Non-cyclic wheels stop at 00 and at 59 or 23 instead of wrapping around.
        findViewById<WheelView>(R.id.wheelViewMin).isCyclic = false

        findViewById<WheelView>(R.id.wheelViewHour).setTextSize(16f);
        findViewById<WheelView>(R.id.wheelViewHour).isCyclic = false

        // Called after the adapters are bound, so the positions below land on filled lists.
        setCurrentTimePickers()



    }



    fun setOnVerifyClickListener(selectTimeDialogInterface: SelectTimeDialogInterface?) {
        this.selectTimeDialogInterface = selectTimeDialogInterface
    }


    /**
     * Calendar gives hour 0 to 23 and minute 0 to 59, which match the array indices. At 14:07 both
     * wheels move to items 14 and 7, and the fields become "14" and "07", so verify reports the
     * current time even if the user never scrolls.
     */
    fun setCurrentTimePickers(){
        val calendar = Calendar.getInstance()
        val cHour = calendar.get(Calendar.HOUR_OF_DAY);
        val cMin = calendar.get(Calendar.MINUTE);

        if(cMin < 60 && cHour < 24){
            seletedHour = hours[cHour]
            selectedMinut = minutes[cMin]
        }

        findViewById<WheelView>(R.id.wheelViewHour)?.currentItem = cHour;
        findViewById<WheelView>(R.id.wheelViewMin)?.currentItem = cMin;

    }

    interface SelectTimeDialogInterface {
        fun verifiedButtonClicked(selectedTime :String)

    }

}
