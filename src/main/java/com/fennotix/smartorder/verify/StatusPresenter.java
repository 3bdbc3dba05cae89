/*
 * Submits a code to openDiancan, then polls isOpenDiancan with the same code. Both report success
 * through onVerified(true), and neither ever calls onVerified(false).
 */
package com.fennotix.smartorder.verify;

import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.api.ShopClient;

public class StatusPresenter extends StatusContract.Presenter {

    public StatusPresenter(StatusContract.View2 view) {
        super(view);
    }

    /**
     * Inside onSuccess the String parameter code is shadowed by the int result code, so the
     * subscriber cannot see the submitted value.
     */
    @Override
    public void submitCode(String code) {
        execute(ShopClient.getInstance().getService().openDiancan(code),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        view.onVerified(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * code is final so the subscriber can pass it to the next pollCode call.
     */
    @Override
    public void pollCode(final String code) {
        execute(ShopClient.getInstance().getService().isOpenDiancan(code),
                new ToastResultSubscriber<String>() {
                    @Override
                    public void onSuccess(String data, String message, int resultCode) {
                        super.onSuccess(data, message, resultCode);
                        // keep polling until the server reports "true"
                        if(data.equals("true")){
                            view.onVerified(true);
                        }else {
                            // Each non-"true" answer issues a new request immediately from
                            // onSuccess, so the chain ends at the first "true" or at the first
                            // response that does not reach onSuccess.
                            pollCode(code);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
