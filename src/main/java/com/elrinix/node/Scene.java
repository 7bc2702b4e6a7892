package com.elrinix.node;

import com.elrinix.Engine;
import com.elrinix.interfaces.IEnterable;
import com.elrinix.interfaces.IInitializable;

/**
 * Scene stage
 */
public class Scene extends Container implements IEnterable, IInitializable {

	/**
	 * Scene stage initialized
	 */
	protected boolean initialized;
	/**
	 * Scene stage ready
	 */
	protected boolean ready;

	/**
	 * Do something on entering the scene<br>
	 * by default - sets the ready-flag to true
	 */
	@Override
	public void onEnter() {
		// Overrides should call super, or isReady keeps its old value.
		ready = true;
	}

	/**
	 * Do something on leaving the scene<br>
	 * by default - sets the ready-flag to false
	 */
	@Override
	public void onLeave() {
		ready = false;
	}

	/**
	 * do something on create scene stage<br>
	 * by default - sets the initialized-flag to true
	 */
	@Override
	public void onInitialize() {
		// Overrides should call super, or isInitialized keeps its old value.
		initialized = true;
	}
	
	/**
	 * do something when destroy scene stage<br>
	 * by default - sets the initialized-flag to false
	 */
	@Override
	public void onTerminate() {
		initialized = false;
	}
	
	/**
	 * Get initialized status
	 * @return true - стадия инициализирована
	 */
	@Override
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Get scene ready status
	 * @return true - сцена готова работать
	 */
	@Override
	public boolean isReady() {
		return ready;
	}


	/**
	 * Send request/command/message to engine with data
	 */
	public void call(int command, Object data) {
		// Commands go straight to Engine.call; the scene keeps no queue of its own.
		Engine.call(command, data);
	}

	public void call(int command) {
		// Same as call with no data attached.
		Engine.call(command);
	}

	/**
	 * do something on incoming message
	 * @param what - command
	 * @param obj - an incoming data
	 */
	public void onCall(int what, Object obj) {}

	/**
	 * do something on BackButtonPress
	 */
	public void onBackButton() {}
	

}
