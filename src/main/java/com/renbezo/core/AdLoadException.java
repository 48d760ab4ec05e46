/*
 * Represents an ad load failure. The NetworkResponse constructor stores the response in the
 * inherited errorInfo field, while the no-argument constructor leaves errorInfo null through
 * AdException2's constructor.
 */
package com.renbezo.core;

import com.android.volley.NetworkResponse;

/**
 * AdLoadException类扩展了AdException2，用于表示广告加载过程中的异常情况。
 * 它提供了两个构造函数，一个默认的无参数构造函数和一个接受NetworkResponse对象作为参数的构造函数。
 */
public class AdLoadException extends AdException2 {

    /**
     * 默认构造函数。
     * 它调用了超类AdException2的无参数构造函数来初始化异常信息。
     */
    public AdLoadException() {
    }

    /**
     * 构造函数。
     * 通过接受一个NetworkResponse对象来初始化该异常。
     * 它利用super关键字调用了超类AdException2的构造函数，以传递异常信息。
     * @param error 一个NetworkResponse对象，包含了有关异常的详细信息。
     */
    public AdLoadException(NetworkResponse error) {
        super(error);
    }
}
