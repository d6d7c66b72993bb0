/*
 * Registers, removes and notifies DataEngineObservers that are grouped under a category key.
 */
package com.zenmerel.sdk.framework.net.observer;

public interface Observable {

	void registerObserver(String cateKey, DataEngineObserver observer);

	void unRegisterObserver(String cateKey, DataEngineObserver observer);

	void notifyObservers(String cateKey);
}
