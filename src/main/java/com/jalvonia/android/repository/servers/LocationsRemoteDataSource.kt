/*
 * Fetches the server location list and per-protocol configuration files through ZoogRestApi's
 * longRestApi. getLocationsApi checks connectivity, sends the request, and turns every outcome
 * into a Results value. A body becomes Success. An HTTP failure is rethrown as HttpException and
 * mapped by its status code and by the error code parsed from the saved error body. The three
 * config loaders add a config_name parameter and hand the call to handleRequest, which yields a
 * Kotlin Result.
 */
package com.jalvonia.android.repository.servers

import com.google.gson.Gson
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.api.Error
import com.jalvonia.android.api.ErrorApiCodes
import com.jalvonia.android.api.ErrorCode
import com.jalvonia.android.api.Results
import com.jalvonia.android.api.Success
import com.jalvonia.android.api.ZoogRestApi
import com.jalvonia.android.api.authenticationParameters
import com.jalvonia.android.api.headerAcceptLanguage
import com.jalvonia.android.api.headerRegion
import com.jalvonia.android.api.headerZoogFp
import com.jalvonia.android.api.model.ServerApiModel
import com.jalvonia.android.model.HeadApiModel
import com.valtavo.kotlinapiclient.model.Proxy
import com.jalvonia.android.util.Utils
import com.jalvonia.android.util.isNetworkConnected
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

class LocationsRemoteDataSource {
	private val TAG: String = "LocationsRemoteDataSource"

	suspend fun getLocationsApi() : Results<ServerApiModel>? {

		// Checked before any request, so an offline device gets NO_INTERNET_CONNECTION with code
		// -1 without the request being attempted.
		if (!isNetworkConnected(JalvoNiaApp.context)) {
			Timber.e("NO internet")
			Utils.logDebug(TAG, "No internet")
			return Error(ErrorCode.NO_INTERNET_CONNECTION, -1)
		}

		// result is assigned only in the catch handlers; the success and empty-body cases return
		// directly from inside the try.
		var result : Results<ServerApiModel>?
		val response : Response<ServerApiModel>?
		// Filled from the response; stay null when the request itself failed
		var errorBody : String? = null
		// Holds the zoog-status response header; the 403 branch only tests whether it is present,
		// never what it says.
		var header : String? = null

		try {
			response = ZoogRestApi.getInstance().longRestApi
				.getLocations(headerZoogFp, headerAcceptLanguage, authenticationParameters)
			Timber.e(response.toString())
			Timber.e(response.code().toString())
			Utils.logDebug(TAG, response.toString())
			Utils.logDebug(TAG, response.code().toString())

			val body = response.body()
			// An OkHttp response body can be read only once, so it is read here as a string before
			// the HttpException is thrown. The 400 and 401 branches parse this saved copy, and
			// RESTRICTED_ACCESS parses it twice.
			errorBody = response.errorBody()?.string()
			val headers = response.headers()
			header = headers["zoog-status"]

			// There are three outcomes. Success with a body returns Success. Success with no body,
			// such as a 204, returns Error RESPONSE with that status. Any non-2xx status is thrown
			// and caught by the HttpException handler of this same try.
			if (!response.isSuccessful || body == null) {
				if(response.isSuccessful && body == null) {
					return Error(ErrorCode.RESPONSE, response.code())
				} else {
					throw HttpException(response)
				}
			} else {
				Timber.i("Success")
				Utils.logDebug(TAG, "Success")
				result = Success(body)
				return (result)
			}

		} catch (e: HttpException) {
			// Statuses are mapped as 400, 401 and 403, and everything else becomes GENERIC with
			// the status in its message. For example, a 500 becomes GENERIC whose message ends in
			// "Code: 500".
			when(e.code()) {
				400 ->	{
					try {
						// If the saved body is null, Gson returns null and reading errorCode
						// throws. Invalid JSON also throws. Either way the catch below returns
						// RESPONSE with the exception message, or "Code 400: bad request" when
						// that message is null.
						val apiModel = Gson().fromJson(errorBody, HeadApiModel::class.java)

						// Only USER_ALREADY_EXISTS, TRANSACTION_ALREADY_IN_USE and
						// AUTO_USER_WRONG_EMAIL get their own ErrorCode here; any other API code
						// under a 400 falls to GENERIC.
						val errorApiCode = ErrorApiCodes.create(apiModel.errorCode)
						when(errorApiCode){
							ErrorApiCodes.USER_ALREADY_EXISTS -> { // user email exist
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.USER_ALREADY_EXISTS, e.code())
							}
							ErrorApiCodes.TRANSACTION_ALREADY_IN_USE -> { //	"transaction already in use"
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.TRANSACTION_ALREADY_IN_USE, e.code())
							}
							ErrorApiCodes.AUTO_USER_WRONG_EMAIL -> { // wrong email
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.AUTO_USER_WRONG_EMAIL, e.code())
							}
							else -> {
								Timber.e("Error: ${ErrorCode.GENERIC}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								// apply sets errorMessage on ErrorCode.GENERIC itself and returns
								// that same value, so the message passed on includes the HTTP
								// status.
								result = Error(
									ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}" },
									e.code()
								)
							}
						}
					} catch (ex: java.lang.Exception) {
						Timber.e("Error: ${ex.message}")
						Utils.logDebug(TAG, "Error: ${ex.message}")
						result =
							Error(ErrorCode.RESPONSE.apply { errorMessage = ex.message ?: "Code 400: bad request" }, e.code())
					}
				}
				401 ->	{
					try {
						// A 401 whose body cannot be parsed, or whose code matches no branch
						// below, is reported as INCORRECT_CREDENTIALS.
						val apiModel = Gson().fromJson(errorBody, HeadApiModel::class.java)
						Timber.e(apiModel.toString())

						val errorApiCode = ErrorApiCodes.create(apiModel.errorCode)
						when(errorApiCode){
							// The error body carries the locations themselves
							ErrorApiCodes.RESTRICTED_ACCESS -> {
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								// A 401 can therefore still end as Success. Only a null parse
								// result, such as from an empty body, gives Error RESPONSE.
								val body = Gson().fromJson(errorBody, ServerApiModel::class.java)
								result = if(body != null) {
									Success(body)
								} else {
									Error(ErrorCode.RESPONSE, e.code())
								}
							}
							ErrorApiCodes.ACCOUNT_NOT_ACTIVATED -> { // Account is not activated
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.ACCOUNT_NOT_ACTIVATED, e.code())
							}
							ErrorApiCodes.ONE_TIME_AUTH_CODE_IS_WRONG -> { // "one-time authentication code is wrong"
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.ONE_TIME_AUTH_CODE_IS_WRONG, e.code())
							}
							ErrorApiCodes.ONE_TIME_AUTH_CODE_EXPIRED -> { // "one-time authentication code expired"
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.ONE_TIME_AUTH_CODE_EXPIRED, e.code())
							}
							ErrorApiCodes.ONE_TIME_AUTH_CODE_SET_INCORRECTLY -> { // "one-time authentication code not set correctly
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.ONE_TIME_AUTH_CODE_SET_INCORRECTLY, e.code())
							}
							ErrorApiCodes.APP_VERSION_IS_OUT_OF_SUPPORT -> { // "app version is out of support"
								Timber.e("Error: ${errorApiCode.name}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${errorApiCode.name}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.APP_VERSION_IS_OUT_OF_SUPPORT, e.code())
							}
							else -> {
								Timber.e("Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
								Timber.e("Code: ${e.code()}")
								Utils.logDebug(TAG, "Error: ${ErrorCode.INCORRECT_CREDENTIALS}")
								Utils.logDebug(TAG, "Code: ${e.code()}")
								result = Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
							}
						}
					} catch (ex: Exception) {
						Timber.e("Error: ${ex.localizedMessage}")
						Utils.logDebug(TAG, "Error: ${ex.localizedMessage}")
						result =
							Error(ErrorCode.INCORRECT_CREDENTIALS, e.code())
					}
				}
				// This splits on the zoog-status header captured before the throw: present gives
				// LOGIN_LIMIT_EXCEEDED, absent gives GENERIC.
				403 -> {
					/*
					The operation is not allowed;
					the request has been understood but cannot be fulfilled
					*/
					if(header != null) {
						Timber.e("Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
						Timber.e("Code: ${e.code()}")
						Utils.logDebug(TAG, "Error: ${ErrorCode.LOGIN_LIMIT_EXCEEDED}")
						Utils.logDebug(TAG, "Code: ${e.code()}")
						result = Error(ErrorCode.LOGIN_LIMIT_EXCEEDED, e.code())
					} else {
						Timber.e("Error: ${ErrorCode.GENERIC}")
						Timber.e("Code: ${e.code()}")
						Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
						Utils.logDebug(TAG, "Code: ${e.code()}")
						result = Error(
							ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}" },
							e.code()
						)
					}
				}
				else ->	{
					Timber.e("Error: ${ErrorCode.GENERIC}")
					Timber.e("Code: ${e.code()}")
					Utils.logDebug(TAG, "Error: ${ErrorCode.GENERIC}")
					Utils.logDebug(TAG, "Code: ${e.code()}")
					result = Error(
						ErrorCode.GENERIC.apply { errorMessage = "Error: ${ErrorCode.GENERIC} Code: ${e.code()}" },
						e.code()
					)
				}
			}

			// Every HTTP error path returns here; only the timeout and Throwable handlers fall
			// through to the final return.
			return (result)

		} catch(e : SocketTimeoutException) {
			Timber.e("Error: timeout")
			Utils.logDebug(TAG, "Error: timeout")
			// Uses -1 as the code because a timeout leaves no HTTP status to report.
			result = Error(ErrorCode.TIME_OUT.apply { errorMessage = "Error: Timeout" }, -1)
		} catch (e : CancellationException) {
			// Rethrown so coroutine cancellation reaches the caller instead of being turned into
			// an Error by the Throwable handler below.
			throw e
		} catch (e : Throwable) {
			Timber.e("Error: ${e.localizedMessage}")
			Utils.logDebug(TAG, "Error: ${e.localizedMessage}")
			// Catches any other failure of the call, such as an IO error. The message falls back
			// to "HttpException" when the throwable has no localized message.
			result = Error(ErrorCode.RESPONSE.apply { errorMessage = e.localizedMessage ?: "HttpException" }, -1)
		}

		return (result)
	}

	// Retrieve the VPN configuration from the server
	suspend fun loadConfig(protocolName: String?): Result<Response<ResponseBody>> {
		// protocolName is converted with toString, so a null name is sent as the text "null".
		// config_name is put into the map returned by authenticationParameters before the request
		// is built.
		val params = authenticationParameters.apply {
			put("config_name", protocolName.toString())
		}
		// The request is passed as a lambda to handleRequest, and the Result wraps the raw
		// Response, so the caller reads the config body itself.
		return ZoogRestApi.getInstance().handleRequest {
			ZoogRestApi.getInstance().longRestApi
				.downloadConfig(headerZoogFp, headerRegion, params)
		}
	}

	/**
	 * Builds the same request as loadConfig against downloadConfigProxy, with the body typed as
	 * Proxy instead of left as a raw ResponseBody.
	 */
	suspend fun loadConfigProxy(protocolName: String?): Result<Response<Proxy>> {
		return ZoogRestApi.getInstance().handleRequest {
			ZoogRestApi.getInstance().longRestApi
				.downloadConfigProxy(headerZoogFp, headerRegion, authenticationParameters.apply {
					put("config_name", protocolName.toString())
				})
		}
	}

	/**
	 * Builds the same request as loadConfigProxy against downloadConfigXrayProxy. The body type is
	 * Any, so the caller decides how to interpret it.
	 */
	suspend fun loadConfigXrayProxy(protocolName: String?): Result<Response<Any>> {
		return ZoogRestApi.getInstance().handleRequest {
			ZoogRestApi.getInstance().longRestApi
				.downloadConfigXrayProxy(headerZoogFp, headerRegion, authenticationParameters.apply {
					put("config_name", protocolName.toString())
				})
		}
	}
}
