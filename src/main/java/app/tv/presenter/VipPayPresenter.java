/*
 * Presenter for the VIP pay screen. loadVipPay fetches the plan list for showVipPay. The
 * per-channel order and user requests go through its model, with separate callback classes such as
 * HVipPayCallback and UserCallback that use its view.
 */
package app.tv.presenter;

import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;

import app.contract.PayModel;
import app.contract.PayView;
import app.stat.mvp.BasePresenter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VipPayPresenter extends BasePresenter<PayModel, PayView> {

    public VipPayPresenter(PayModel model, PayView view) {
        super(model, view);
    }

    /****
     * 获取会员支付的数据
     */
    public void loadVipPay() {
        model.loadVipPay(new Observer<VipPayEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the subscription in the shared disposable field, replacing whatever an
                // order callback left there.
                disposable = d;
            }

            @Override
            public void onError(Throwable e) {
                // An error only shows its message; nothing is shown once the view has been
                // cleared.
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onNext(VipPayEntity entity) {
                if (view != null) {
                    view.showVipPay(entity);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
