package com.calvevik.apps.tools.sqlshell.ui.common.table;

/**
 * Dummy root node wrapping the given collection root node.
 */
public class DummyCollectionRootNode extends CollectionNode
{
	/**
	 * Constructor.
	 * 
	 * @param root
	 *          Root
	 */
	public DummyCollectionRootNode( CollectionNode root )
	{
		// Wraps the given root so it has a parent node above it.
		super( "Structure", -1919191, null, null );
		setNodeObject( true );
		this.addChild( root );
		// Links both ways, so root's parent is this node.
		root.setParent( this );
	}

	@Override
	public String toString()
	{
		return "Type";
	}
}
