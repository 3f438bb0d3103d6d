/*
 * Static helpers that all lead into the seven-argument showDialog, which builds the AlertDialog
 * and shows it at once; nothing is returned, so callers cannot dismiss it later. showMessage takes
 * its title and button from string resources, and showToast is the only helper that shows no
 * dialog.
 */
package com.welvitor.dyt.util.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welvitor.dyt.R;

public class DialogUtil {

	public static void showDialog(Context context, String title, String msg, String button) {
		// With null listeners the single button just closes the dialog.
		showDialog(context, title, msg, null, null, button, null);
	}

	/**
	 * A null negativeText leaves the dialog with one button.
	 */
	public static void showDialog(Context context, String title, String msg,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, String positiveText, String negativeText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(positiveText, positiveListener);
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		builder.show();
	}

	public static void showMessage(Context context, String msg) {
		showDialog(context, context.getString(R.string.title2), msg, context.getString(R.string.sure));
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showAlertDialog(Context context, String title, String msg, String button) {
		// Same as the four-argument showDialog: a one-button dialog.
		showDialog(context, title, msg, button);
	}
}
