/*
 * Callbacks for the share-envelope request: a ShareEnvelopeBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ShareEnvelopeBean;

public interface V_ShareEnvelope {

    void getShareEnvelope_success(ShareEnvelopeBean data);
    void getShareEnvelope_fail(int code, String msg);

    void user_token(int code, String msg);
}
