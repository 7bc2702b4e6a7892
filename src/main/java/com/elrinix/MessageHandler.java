package com.elrinix;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
/**
 * Runs on this handler's looper thread, so Engine.handleMessage is never called from the sending
 * thread.
 */
@Override
public void handleMessage(Message msg)
  {
  Engine.handleMessage(msg);
  }
public void call(int msg, Object obj)
  {
  // The caller's code travels as arg1 and obj as the payload; what is always EVENT_CALL.
  sendMessage(obtainMessage(Engine.EVENT_CALL, msg, 0, obj));
  }
}
