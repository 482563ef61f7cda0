/*
 * ResultSink that receives error details, a code and a message.
 */
package reporting;

import messaging.ResultSink;

public interface ResultReporter extends ResultSink {
	void report(Object details, String code, String message);
}
