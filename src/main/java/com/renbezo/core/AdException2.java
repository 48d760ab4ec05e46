package com.renbezo.core;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 广告异常类。
 */
public class AdException2 extends VolleyError {
    /*
     * 广告错误信息
     */
    public final NetworkResponse errorInfo;

    /**
     * 构造函数，无参数。
     */
    public AdException2() {
        // Both this constructor and the NetworkResponse one leave the message and cause unset.
        this.errorInfo = null;
    }

    /**
     * 构造函数，接受一个 NetworkResponse 对象。
     * @param errorInfo 错误信息对象
     */
    public AdException2(NetworkResponse errorInfo) {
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
