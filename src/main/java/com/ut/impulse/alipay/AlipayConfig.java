/*
 * Holds static final string constants for the payment partner and seller accounts and the RSA key
 * pair.
 */
package com.ut.impulse.alipay;

/**
 * <p>
 * 商户的PID，商户网站唯一标识
 */

public class AlipayConfig {

    //合作身份者id
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    //收款支付宝账号
    public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";

    // 商户私钥
    public static final String RSA_PRIVATE = "";

    public static final String RSA_PUBLIC = "";

}
