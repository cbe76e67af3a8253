// Stands in for B4A's OkHttp wrapper, on OkHttp: responses and finished downloads are raised as events on the main thread.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientWrapper {
	private OkHttpClient client;
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName;
		client = new OkHttpClient();
	}

	public boolean Execute(BA ba, OkHttpRequest request, int taskId) {
		client.newCall(request.request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ba.raiseEventFromDifferentThread(null, eventName + "_responseerror", null, String.valueOf(e), -1, taskId);
			}

			@Override
			public void onResponse(Call call, Response response) {
				if (response.isSuccessful())
					ba.raiseEventFromDifferentThread(null, eventName + "_responsesuccess", new OkHttpResponse(response), taskId);
				else
					ba.raiseEventFromDifferentThread(null, eventName + "_responseerror", new OkHttpResponse(response), response.message(), response.code(), taskId);
			}
		});
		return true;
	}

	public static class OkHttpRequest {
		private Request request;

		public void InitializeGet(String url) {
			request = new Request.Builder().url(url).build();
		}
	}

	public static class OkHttpResponse {
		private final Response response;

		OkHttpResponse(Response response) {
			this.response = response;
		}

		public void Release() {
			response.close();
		}

		/** Copies the body to the stream on a worker thread, then raises <event>_StreamFinish(success, taskId). */
		public void GetAsynchronously(BA ba, String eventName, java.io.OutputStream output, boolean closeOutput, int taskId) {
			new Thread(() -> {
				boolean success;
				try (Response r = response) {
					r.body().byteStream().transferTo(output);
					if (closeOutput) output.close();
					success = true;
				} catch (IOException e) {
					success = false;
				}
				ba.raiseEventFromDifferentThread(null, eventName + "_streamfinish", success, taskId);
			}).start();
		}
	}
}
