/*
 * Callback contract for lucky-draw ticket requests: delivers the ticket info bean or a failure
 * message.
 */
package com.fennotix.cache;

import com.android.tiny.activeScene.bean.LuckyDrawTicketInfoBean;

public class LuckyDrawContract {

    public interface LuckyDrawTicketCallback extends BaseCallback {
        void onTicketInfo(LuckyDrawTicketInfoBean bean);

        void onFail(String msg);
    }

}
