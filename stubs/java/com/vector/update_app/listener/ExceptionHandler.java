// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.listener.ExceptionHandler), which no registry serves.
package com.vector.update_app.listener;

public interface ExceptionHandler {

    void onException(Exception e);
}
