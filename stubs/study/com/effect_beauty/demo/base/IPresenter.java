// Stand-in for the ByteDance effect demo module (study.com.effect_beauty.demo): beauty/sticker panels and effect
// resource loading, a vendor demo source module that is not served. Plain stand-in: there are no effect resources
// or effects here; the panels are empty.
package study.com.effect_beauty.demo.base;

/** A presenter of the MVP pair: attached to its view, detached when the view goes. */
public interface IPresenter {
    void attachView(IView view);

    void detachView();
}
