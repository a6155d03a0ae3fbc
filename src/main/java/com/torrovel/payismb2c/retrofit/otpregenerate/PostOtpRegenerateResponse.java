package com.torrovel.payismb2c.retrofit.otpregenerate;

/**
 * Reply to an OTP resend; OtpFragment reads nothing from it.
 */
public class PostOtpRegenerateResponse {
}
