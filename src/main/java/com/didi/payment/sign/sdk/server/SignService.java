package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.fortythreeolsmac;

/**
 * 签约接口
 */
public interface SignService {

    /**
     * 签约
     *
     * @param channelId        渠道id
     * @param bindType         签约类型
     * @param signChannelAppid 签约渠道appId
     * @param returnUrl        回调url
     * @param callback         回调
     */
    void sign(int channelId, int bindType, String signChannelAppid, String returnUrl, fortythreeolsmac.fortythreeprcmqbtk_2<SignResult> callback);

    /**
     * 取消签约
     *
     * @param channelId  渠道id
     * @param actionType 动作类型
     * @param callback   回调
     */
    void cancelSign(int channelId, int actionType, fortythreeolsmac.fortythreeprcmqbtk_2<SignCancelResult> callback);

    /**
     * 轮询签约状态
     *
     * @param channelId    渠道id
     * @param pollingTimes 轮询次数
     * @param actionType   动作类型
     * @param callback     回调
     */
    void pollSignStatus(int channelId, int pollingTimes, int actionType, fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback);

    /**
     * 查询单边支付签约信息
     * @param callback 回调
     */
    void getSignInfo(fortythreeolsmac.fortythreeprcmqbtk_2<SignStatus> callback);

}
