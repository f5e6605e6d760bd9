/*
 * A centred, soft-word-wrapped text label built from a `FlowPage` holding a `SafeTextFlow`, with a
 * stack layout so the page fills the figure. Both the outer figure and the text flow skip
 * validation and painting while the text is null or empty. The line limit is read from the
 * preference store once, at construction. When the text needs more lines than that, `SafeTextFlow`
 * ends the last allowed line with an ellipsis.
 */
package com.bea.alsb.process.common.core.view;

import com.bea.alsb.process.common.core.CorePlugin;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.draw2d.text.TextFragmentBox;
import org.eclipse.jface.preference.IPreferenceStore;

public class GraphTextView extends Figure
{
	private SafeTextFlow textFlow;
    private FlowPage flowPage;
    
	private IPreferenceStore store;
	
    public GraphTextView()
    {
    	store = CorePlugin.getDefault().getPreferenceStore();

    	flowPage = new FlowPage();
        flowPage.setHorizontalAligment(PositionConstants.CENTER);
        
        textFlow = new SafeTextFlow();
        textFlow.setLayoutManager(new ParagraphTextLayout( textFlow, ParagraphTextLayout.WORD_WRAP_SOFT ) );
        flowPage.add(textFlow);
        // Read once here, so later changes to the preference do not affect an existing view.
        textFlow.setMaxLines(getTextMaxLines());
        
        setLayoutManager(new StackLayout());
        add(flowPage);
    }

    @Override
    public void validate()
    {
        if(this.getText() != null && this.getText().length() > 0) 
        {
        	super.validate();
        }
    }

    @Override
    protected void paintFigure( final Graphics g )
    {
        if(this.getText() != null && this.getText().length() > 0) 
        {
        	super.paintFigure(g);
        }
    }

    public String getText() {
        return textFlow.getText();
    }

    public void setText(String text)
    {
    	textFlow.setText(text);
    }
    
	/**
	 * The text flow is sized directly as well, so wrapping follows the new width straight away.
	 */
	public void setBounds(int x, int y, int width, int height) {
		this.setBounds(new org.eclipse.draw2d.geometry.Rectangle(x, y, width, height));
		final TextFlow text = textFlow;
		text.setSize(width, height);
	}
	
	/**
	 * Counts the laid-out text fragments, one per wrapped line. The result is 1 when the flow
	 * reports no fragment list.
	 */
	public int getLines() {
		List fragments = textFlow.getFragments();
		if (fragments != null) {
			return fragments.size();
		} else {
			return 1;
		}
	}
	
	public int getTextWrapWidth()
	{
		// Returns the stored integer, which is 0 when no value or default is set.
		return store.getInt( "com.bea.alsb.process.common.core.preferences.TITLE_TEXT_WRAP_WIDTH" );
	}

	public int getTextMaxLines()
	{
		return store.getInt( "com.bea.alsb.process.common.core.preferences.TITLE_TEXT_MAX_LINES" );
	}

	static class SafeTextFlow extends TextFlow
	{
		private int maxLines;
		
		@Override
		public void validate()
		{
	        if(this.getText() != null && this.getText().length() > 0) 
	        {
	        	super.validate();
	        }
		}
		
		@Override
		protected void paintFigure( final Graphics g )
		{
	        if(this.getText() != null && this.getText().length() > 0) 
	        {
	        	super.paintFigure(g);
	        }
		}

		/**
		 * When there are more fragments than `maxLines` and this is the last allowed fragment, its
		 * last three characters are replaced by "...". For example, with `maxLines` 2 and three
		 * fragments, the fragment at index 1 "world wide" becomes "world w...". A fragment shorter
		 * than three characters becomes just "...". If `maxLines` is 0, the index check never
		 * matches, so no ellipsis is added.
		 */
		protected String getBidiSubstring(TextFragmentBox fragmentBox, int endIndex)
		{
			String bidiSubstring = getText().substring(fragmentBox.offset, fragmentBox.offset + fragmentBox.length);
			List<?> fragments = this.getFragments();
			if (fragments != null && fragments.size() > maxLines
					&& endIndex == maxLines - 1) {
				// we exceed number of lines and we draw last one, add '...'
				bidiSubstring = bidiSubstring.substring(0, Math.max(0, bidiSubstring.length() - 3));
				bidiSubstring += "..."; //$NON-NLS-1$
			}
			return bidiSubstring;
		}
		
		void setMaxLines(int maxLines) {
			this.maxLines = maxLines;
		}

	}
}
