/*
 * Runs doInBackground on one background-priority HandlerThread, started once when the class loads,
 * then posts the result to onPostExecute on the main looper. Every task queues on that single
 * thread, so background work from all tasks runs one at a time, in posting order.
 */
package com.garlerix.mizar.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

public abstract class GarlerixAsyncTask<T> {

  private final static HandlerThread HANDLER_THREAD =
          new HandlerThread(GarlerixAsyncTask.class.getName(), THREAD_PRIORITY_BACKGROUND);

  static {
    HANDLER_THREAD.start();
  }

  protected abstract T doInBackground();

  protected void onPreExecute() {}

  protected void onPostExecute(T result) {}

  public final GarlerixAsyncTask<T> execute() {
    final Handler handlerMain = new Handler(Looper.getMainLooper());
    final Handler handlerThread = new Handler(HANDLER_THREAD.getLooper());
    // Runs at once on the thread that called execute, before the background work is queued.
    onPreExecute();
    handlerThread.post(new Runnable() {
      @Override public void run() {
        final T result = doInBackground();
        handlerMain.post(new Runnable() {
          @Override public void run() {
            GarlerixAsyncTask.this.onPostExecute(result);
          }
        });
      }
    });
    return this;
  }
}
