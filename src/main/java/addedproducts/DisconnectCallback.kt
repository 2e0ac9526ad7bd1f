package addedproducts

import app.dashboard.ConnectionState
import tasks.callbacks.ResultCallback
import tasks.results.TaskResult

class DisconnectCallback(val callback: ImplementationCallback) : ResultCallback<TaskResult>() {
    override fun onResult(result: TaskResult?) {
        val state = if (result != null) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED;
        d{"Added product completed disconnect newState:$state"}
        callback.viewModel.connectionState.value = state
    }
}
