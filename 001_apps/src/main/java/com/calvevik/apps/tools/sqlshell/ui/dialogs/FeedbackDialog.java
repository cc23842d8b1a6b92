/*
 * Collects free-text feedback and sends it as an HTTP GET request on a background SwingWorker, so
 * the Swing event thread is not blocked while the request runs. The Post Feedback listener checks
 * the text, disables both buttons and starts a new FeedbackPoster. The poster's doInBackground
 * builds the URL from the OS user name and the message, and it returns any failure as a value
 * instead of throwing it. done() then runs on the event thread, reports success or failure, and
 * re-enables the buttons.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.ui.common.TextPopupProvider;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

@SuppressWarnings("serial")
public class FeedbackDialog extends CommonDialog {
	/**
	 * Built by initController. The listeners and the worker read and change its public components
	 * directly.
	 */
	private FeedbackPanel	feedbackPanel;

	public FeedbackDialog( Frame owner ) {
		super( owner, "Feedback", true );
		initController();
	}

	public FeedbackDialog( Dialog owner ) {
		super( owner, "Feedback", true );
		initController();
	}

	/**
	 * Both constructors call this once. It builds the panel, sizes and places the dialog, and
	 * wires the buttons. setSize has to come before setLocationRelativeTo because the placement
	 * uses the window's current size.
	 */
	public void initController() {
		feedbackPanel = new FeedbackPanel();
		setSize( 400, 400 );
		setLocationRelativeTo( getOwner() );
		setContentPane( feedbackPanel );
		getRootPane().setDefaultButton( feedbackPanel.sendFeedback );
		feedbackPanel.cancel.setMnemonic(KeyEvent.VK_C);
		feedbackPanel.sendFeedback.setMnemonic(KeyEvent.VK_S);
		feedbackPanel.sendFeedback.addActionListener( new ActionListener() {	
			@Override
			public void actionPerformed( ActionEvent e ) {
				sendFeedback();
			}
		} );
		feedbackPanel.cancel.addActionListener( new ActionListener() {
			@Override
			public void actionPerformed( ActionEvent e ) {
				cancel();
			}
		} );
		TextPopupProvider.installPopup( feedbackPanel.feedbackText );
	}
	
	private void cancel() {
		setVisible( false );
	}

	/**
	 * Only the exact empty string is rejected, so text made only of spaces is still sent.
	 */
	private void sendFeedback() {
		String feedback = feedbackPanel.feedbackText.getText();
		if ( "".equals( feedback ) ) {
			JOptionPane.showMessageDialog( this, "Enter some feedback.", "Error", JOptionPane.ERROR_MESSAGE );
			return;
		} else {
			// Disabling both buttons blocks a second send while a request is in flight. done()
			// re-enables them whatever the outcome.
			feedbackPanel.cancel.setEnabled( false );
			feedbackPanel.sendFeedback.setEnabled( false );
		}
		// A new worker is created on every send because a SwingWorker runs its doInBackground only
		// once.
		FeedbackPoster poster = new FeedbackPoster( feedback );
		poster.execute();
	}
	
	/**
	 * The result type carries the failure: null means the post succeeded, and anything else is the
	 * error to report.
	 */
	private class FeedbackPoster extends SwingWorker<Throwable, Object> {
		private String message;
		
		public FeedbackPoster( String feedback ) {
			message = feedback;
		}

		/**
		 * Both values are URL-encoded as UTF-8, so the message "a b&c" becomes "a+b%26c" and
		 * cannot break the query. String.valueOf turns a null user name into the text "null".
		 */
		private String prepareURL( String message, String user ) throws UnsupportedEncodingException {
			return "http://localhost:1100/cgi-bin/myuser/sqlexp_feedback.pl?user=" + URLEncoder.encode( String.valueOf( user ), "UTF-8" )
					+ "&message=" + URLEncoder.encode( message, "UTF-8" );
		}

		@Override
		protected Throwable doInBackground() {
			String user = System.getProperty( "user.name" );
			String url = null;
			try {
				url = prepareURL( message, user );
			} catch ( UnsupportedEncodingException e ) {
				return e;
			}
			HttpClient client = new HttpClient();
			// A retry count of 0 means the request is attempted once and is not retried
			// automatically.
			client.getParams().setParameter( HttpMethodParams.RETRY_HANDLER
					, new DefaultHttpMethodRetryHandler( 0, true ) );
			HttpMethod method = new GetMethod( url );
			try {
				int statusCode = client.executeMethod( method );
				// Any status other than 200, such as 404, becomes an HttpException carrying the
				// status line. The catch below turns it into a returned failure.
				if ( statusCode != HttpStatus.SC_OK ) {
					throw new HttpException( "Method failed: " + method.getStatusLine() );
				}
			} catch ( Throwable e ) {
				return e;
			} finally {
				// Runs on every path, so the connection is released after both success and
				// failure.
				method.releaseConnection();
			}
			return null;
		}

		@Override
		protected void done() {
			Throwable e = null;
			try {
				// get() yields the Throwable that doInBackground returned, or null on success.
				e = get();
			} catch ( Exception e1 ) {
			}
			if ( e == null ) {
				JOptionPane.showMessageDialog( FeedbackDialog.this, "Feedback posted. !!!", "Information", JOptionPane.INFORMATION_MESSAGE );
				// The text is cleared only on success, so after a failure the user can send the
				// same text again.
				feedbackPanel.feedbackText.setText( "" );
			} else {
				Application.collectException( e );
				JOptionPane.showMessageDialog( FeedbackDialog.this, "Unable to post feedback. !!!", "Error", JOptionPane.ERROR_MESSAGE );
			}
			feedbackPanel.cancel.setEnabled( true );
			feedbackPanel.sendFeedback.setEnabled( true );
		}
	};
}
