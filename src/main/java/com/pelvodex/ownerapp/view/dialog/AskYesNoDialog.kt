package com.pelvodex.ownerapp.view.dialog

import androidx.fragment.app.FragmentActivity

/**
 * A yes/no question: LoadingAskDialog, whose spinner its callers leave hidden.
 */
class AskYesNoDialog(
    context: FragmentActivity,
    cancelable: Boolean,
    title: String,
    text: String,
    yesBtnTitle: String,
    noBtnTitle: String
) : LoadingAskDialog(context, cancelable, title, text, yesBtnTitle, noBtnTitle) {

    interface AskYesNoDialogInterface : AskLoadingDialogInterface
}
