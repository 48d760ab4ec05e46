package com.renbezo.core;

/**
 * 广告异常类。
 */
public class AdException2 extends Exception {
    /*
     * 广告错误信息
     */
    public final AdErrorInfo errorInfo;

    /**
     * 构造函数，无参数。
     */
    public AdException2() {
        // Both this constructor and the AdErrorInfo one leave the message and cause unset.
        this.errorInfo = null;
    }

    /**
     * 构造函数，接受一个 AdErrorInfo 对象。
     * @param errorInfo 错误信息对象
     */
    public AdException2(AdErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * 构造函数，接受一个 Throwable 对象。
     * @param throwable 异常对象
     */
    public AdException2(Throwable throwable) {
        super(throwable);
        errorInfo = null;
    }


    /**
     * 空实现，不做任何处理。
     *
     * @param adShowTimeout 超时时间
     */
    public void setTimeout(long adShowTimeout){
    }
}
