/*
 * Callback that reports success with any number of T beans, passed as varargs.
 */
package com.cynotec.aegean.listener;

public interface OnBeanExecuteListener<T> {

    void onExecuteBeanSuccessfully(T... beans);
}
