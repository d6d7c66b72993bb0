package com.briririo.baselib.framework.net.observer;

/** 网络引擎被观察者 */
public interface Observable {

    /** 注册观察者 */
    void registerObserver(String cateKey, DataEngineObserver observer);

    /** 删除观察者 */
    void unRegisterObserver(String cateKey, DataEngineObserver observer);

    /** 通知观察者 */
    void notifyObservers(String cateKey);

}
