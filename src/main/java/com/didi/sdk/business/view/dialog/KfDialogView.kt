package com.didi.sdk.business.view.dialog

/**
 * The title, message and two-button dialog under the name the notice listeners use.
 */
typealias KfDialogView = KfDialog
