/*
 * Shows a toast whose view is a custom inflated layout holding the given text, with a background
 * picked by ToastType: red for Error, yellow for Information and green for Message. The
 * resource-id overload resolves the string and hands it to the String overload, which builds the
 * view, sets the duration and shows the toast at once.
 */
package com.velrorex.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorex.R;

public class FirsteToast
{

    /**
     * These alias the platform duration constants, so callers can pass a duration without
     * importing Toast.
     */
    public static final int LONG = Toast.LENGTH_LONG;
    public static final int SHORT = Toast.LENGTH_SHORT;

    public static void makeText(final Context context, final int textResId, final int duration, ToastType toastType)
    {
        makeText(context, context.getString(textResId), duration, toastType);
    }

    public static void makeText(final Context context, final String text, final int duration, ToastType toastType)
    {
        Toast toast = new Toast(context);
        toast.setView(inflateView(context, toastType, text));
        toast.setDuration(duration);
        toast.show();
    }

    private static View inflateView(final Context context,ToastType toastType,String text)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.firste_toast, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        // Switching on a null toastType throws NullPointerException.
        switch (toastType)
        {
            case Error:
                view.setBackgroundResource(R.drawable.red_toast);
                break;
            case Information:
                view.setBackgroundResource(R.drawable.yellow_toast);
                break;
            case Message:
                view.setBackgroundResource(R.drawable.green_toast);
                break;
        }
        return view;
    }

    public enum ToastType
    {
        Error,
        Information,
        Message
    }
}
