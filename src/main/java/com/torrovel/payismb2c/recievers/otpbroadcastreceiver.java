package com.torrovel.payismb2c.recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.torrovel.payismb2c.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an incoming SMS and, when it holds a 6-digit code, passes the code on to OtpFragment's
 * receiver (action ACTION_SMS_RECEIVED, extra SMS_FROM_NUMBER), which fills it into the OTP field.
 */
public class otpbroadcastreceiver extends BroadcastReceiver {

    public static final String ACTION_SMS_RECEIVED = "com.torrovel.payismb2c.receivers.ACTION_SMS_RECEIVED";
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        // A long SMS arrives in parts: the code is looked for in the whole text.
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        if (matcher.find()) {
            LogUtil.debug("otp", "code found in SMS");
            Intent otpIntent = new Intent(ACTION_SMS_RECEIVED);
            otpIntent.setPackage(context.getPackageName());
            otpIntent.putExtra("SMS_FROM_NUMBER", matcher.group());
            context.sendBroadcast(otpIntent);
        }
    }
}
