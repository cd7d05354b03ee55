/*
 * Two nested levels: read getAlipay_trade_app_pay_response() and then getTrade_no(); either step
 * gives null when the result text lacks that part, so both need checking.
 */
package com.ut.impulse.model;

/**
 * The result text of an Alipay payment.
 */
public class PayResultBean {

    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {

        /**
         * The only field kept from the response.
         */
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
