/*
 * Wraps SceneController's onInterpolatedPositionReceived as a one-argument function. invoke casts
 * its argument to Position, forwards it through the controller's access method and returns t_2.a.
 * f and s return the target's name and signature text.
 */
package app.overlay;

import h9.t_2;

import model.Position;

import app.functions.l;

import s9.i_2;
import s9.j_2;
import s9.r_2;

import w9.c_2;

final class SceneController$PositionSubscriber$1 extends i_2 implements l {
    SceneController$PositionSubscriber$1(SceneController controller) {
        super(1, controller);
    }

    @Override
    public final String f() {
        return "onInterpolatedPositionReceived";
    }

    @Override
    public final c_2 g() {
        return r_2.b(SceneController.class);
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Position fails here with ClassCastException.
        onPositionReceived((Position) p1);
        return t_2.a;
    }

    @Override
    public final String s() {
        return "onInterpolatedPositionReceived(Lcom/dramevik/biometricsdkuiextensions/model/common/Position;)V";
    }

    public final void onPositionReceived(Position p0) {
        j_2.g(p0, "p1");
        SceneController.access$onInterpolatedPositionReceived((SceneController) this.b, p0);
    }
}
