package com.calvevik.apps.tools.editor;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Editor kit of the text area. Its Delete and Backspace actions remove a block selection as a
 * whole; otherwise they act as the default ones.
 */
public class CommonTextAreaEditorKit extends DefaultEditorKit {

	/**
	 * The default actions of the kit, looked up by name.
	 */
	private static Action getDefaultAction(String name) {
		for (Action action : new DefaultEditorKit().getActions()) {
			if (name.equals(action.getValue(Action.NAME))) {
				return action;
			}
		}
		return null;
	}

	/**
	 * Runs the default action unless the target holds a block selection, which is removed
	 * instead.
	 */
	private static abstract class BlockAwareDeleteAction extends TextAction {

		private Action defaultAction;

		BlockAwareDeleteAction(String name) {
			super(name);
			defaultAction = getDefaultAction(name);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			JTextComponent target = getTextComponent(e);
			if (target instanceof CommonTextArea && ((CommonTextArea) target).isBlockSelection()) {
				if (target.isEditable()) {
					((CommonTextArea) target).removeBlockSelection();
				}
				return;
			}
			defaultAction.actionPerformed(e);
		}
	}

	/**
	 * Deletes the character after the caret, the selection or the block selection.
	 */
	public static class CommonDeleteNextCharAction extends BlockAwareDeleteAction {

		public CommonDeleteNextCharAction() {
			super(deleteNextCharAction);
		}
	}

	/**
	 * Deletes the character before the caret, the selection or the block selection.
	 */
	public static class CommonDeletePrevCharAction extends BlockAwareDeleteAction {

		public CommonDeletePrevCharAction() {
			super(deletePrevCharAction);
		}
	}
}
