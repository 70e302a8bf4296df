/*
 * Receives redraw requests and width-change notices from an AnimatedTextDrawable.
 */
package animation;

public interface AnimatedTextHost
{


	default void onTextChanged( final AnimatedTextDrawable drawable ) {}


	void invalidateText( final AnimatedTextDrawable drawable );

}
