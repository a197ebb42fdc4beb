/*
 * Base RxJava Observer for network calls. It checks a JSON "code" field in String responses, shows
 * a toast for known errors, and hands results to subclasses through _onNext, _onError and
 * bindDisposable. onNext either forwards the value or turns a non-200 code into an ApiException,
 * which it routes through this class's own onError. onError maps the error to a message with
 * handleError and then calls _onError. The flag passed at construction switches the code check
 * off.
 */
package com.belnofen.top.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnofen.top.util.ToastUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class SimperSubscriber<T> implements Observer<T> {

    /**
     * When true, String responses go to _onNext without their code being read.
     */
    private boolean isError;
    private static final String BUG = "responseData";

    public SimperSubscriber(boolean isError) {
        this.isError = isError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        bindDisposable(d);
    }

    /**
     * Subclasses receive the subscription's Disposable here so they can hold on to it.
     */
    protected abstract void bindDisposable(Disposable d);

    @Override
    public void onComplete() {
    }


    @Override
    public void onError(Throwable e) {
        String errorMsg = handleError(e);
        // A null or empty message shows no toast, but _onError still runs either way.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.Companion.showShort(errorMsg);
        }
        _onError(e);
    }

    public abstract void _onNext(T t);

    @Override
    public void onNext(T t) {
        if (t instanceof String) {
            if (!isError) {
                // fastjson's getIntValue returns 0 when "code" is absent, so such a response
                // becomes ApiException("0"), which has no message. For example, {"code":7022}
                // gives "7022", which goes to onError, shows a toast, then calls _onError.
                String code = "" + JSON.parseObject((String) t).getIntValue("code");
                if (!"200".equals(code)) {
                    onError(new ApiException(code));
                } else {
                    _onNext(t);
                }
            } else {
                _onNext(t);
            }
        } else {
            _onNext(t);
        }
        // onComplete runs after every value, including the error path, and does nothing here.
        onComplete();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The raw value is logged after it has been dispatched.
        Logger.d(t);
    }

    private String handleError(final Throwable e) {
        String errorMessage = null;
        // Only ApiException codes get specific messages. An unlisted code leaves the message null.
        if (e instanceof ApiException) {
            String statusCode = ((ApiException) e).getCode();
            if ("7031".equals(statusCode)) {
                errorMessage = ("验证码错误");
            } else if ("5001".equals(statusCode)) {
                errorMessage = ("参数值无效");
            } else if ("6001".equals(statusCode)) {
                errorMessage = ("手机号非法");
            } else if ("6011".equals(statusCode)) {
                errorMessage = ("邮箱格式非法");
            } else if ("6021".equals(statusCode)) {
                errorMessage = ("密码格式非法");
            } else if ("6031".equals(statusCode)) {
                errorMessage = ("验证码格式非法");
            } else if ("6041".equals(statusCode)) {
                // Code 6041 maps to an empty string, so onError shows no toast for it.
                errorMessage = ("");
            } else if ("6051".equals(statusCode)) {
                errorMessage = ("状态值非法");
            } else if ("7001".equals(statusCode)) {
                errorMessage = ("手机号不存在");
            } else if ("7002".equals(statusCode)) {
                errorMessage = ("手机号已存在");
            } else if ("7011".equals(statusCode)) {
                errorMessage = ("邮箱不存在");
            } else if ("7021".equals(statusCode)) {
                errorMessage = ("密码尚未初始化");
            } else if ("7022".equals(statusCode)) {
                errorMessage = ("密码错误");
            } else if ("7032".equals(statusCode)) {
                errorMessage = ("验证码发送间隔过短");
            } else if ("7033".equals(statusCode)) {
                errorMessage = ("验证码超时");
            } else if ("8001".equals(statusCode)) {
                errorMessage = ("用户没有登录");
            } else if ("8010".equals(statusCode)) {
                errorMessage = ("状态冲突");
            } else if ("500".equals(statusCode)) {
                errorMessage = ("服务异常");
            }
        } else if (e instanceof HttpException) {
            // HTTP errors and unresolved hosts share one message. Any other Throwable returns
            // null.
            errorMessage = ("数据异常");
        } else if (e instanceof UnknownHostException) {
            errorMessage = ("数据异常");
        }
        return errorMessage;
    }

    public void _onError(Throwable e) {
    }
}
