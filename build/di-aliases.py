#!/usr/bin/env python3
"""Points the scrambled Dagger/Hilt runtime names at the real dagger / javax.inject / hilt-android classes.

Run once from the project root: python3 build/di-aliases.py [src/main/java]
Each entry: alias -> (real class, {R8 member name: real member name}). Import lines and inline
fully-qualified uses are rewritten; where the simple name differs, its uses in the importing file too.
"""
import os, re, sys

PROVIDER = 'javax.inject.Provider'
FACTORY = 'dagger.internal.Factory'
PRECOND = ('dagger.internal.Preconditions', {'c': 'checkNotNullFromProvides'})
HPRECOND = ('dagger.hilt.internal.Preconditions', {'c': 'checkState', 'd': 'checkState'})
CASTS = ('dagger.hilt.internal.UnsafeCasts', {m: 'unsafeCast' for m in ('a', 'cast', 'find', 'uncheckedCast')})
GCM = 'dagger.hilt.internal.GeneratedComponentManager'
FCM = ('dagger.hilt.android.internal.managers.FragmentComponentManager',
       dict(b='createContextWrapper', c='createContextWrapper', d='findActivity',
            **{m: 'createContextWrapper' for m in ('createLayoutInflater', 'createLayoutInflaterContext',
               'createInflaterContextWrapper', 'createInflaterContext', 'wrapInflaterContext', 'wrapContext')}))
FIX = ('dagger.hilt.android.flags.FragmentGetContextFix',
       {m: 'isFragmentGetContextFixDisabled' for m in ('a', 'isAvailable', 'isHiltContext', 'isGetContextFixDisabled')})
ACCESS = ('dagger.hilt.android.EntryPointAccessors',
          {m: 'fromApplication' for m in ('a', 'get', 'getEntryPoint', 'locate', 'lookup')})
LISTENER = 'androidx.activity.contextaware.OnContextAvailableListener'
MEMBERS = 'dagger.MembersInjector'
ACM = 'dagger.hilt.android.internal.managers.ActivityComponentManager'
SSH = 'dagger.hilt.android.internal.managers.SavedStateHandleHolder'
SCM = 'dagger.hilt.android.internal.managers.ServiceComponentManager'
VCM = 'dagger.hilt.android.internal.managers.ViewComponentManager'

ALIASES = {}
def put(names, target):
    for n in names.split():
        ALIASES[n] = target if isinstance(target, tuple) else (target, {})

put('n8.a_2 n8.Provider inject.Provider di.Provider q5.Provider factory.Provider provider.Provider B6.a_2 pc.a_2 '
    'app.inject.Provider providers.Provider', PROVIDER)
put('fi.velvotro.polarflow.core.sync.datasynchronizer.Factory q5.e_2 di.Factory q5.Factory inject.Factory '
    'fi.velvotro.polarflow.core.utils.Factory dagger.Factory factory.Factory B3.e_2 injection.Factory', FACTORY)
put('q5.Preconditions q5.d_2 di.Preconditions inject.Preconditions dagger.Preconditions B3.d_2', PRECOND)
put('p5.d_2 app.preconditions.d_2 c9.d_2 hilt.Preconditions hiltcomponent.Preconditions injection.Checks '
    'components.Preconditions injection.StateChecks', HPRECOND)
put('p5.e_2 app.preconditions.e_2 c9.e_2 app.preconditions.UnsafeCasts injection.Casts components.ComponentLocator '
    'hilt.ComponentLocator hiltcomponent.ComponentLocator', CASTS)
# p5.c_2 and its namesakes are what the Hilt bases implement; several of them lack componentManager(), so
# all are read as GeneratedComponentManager, which is also what hilt-android tests the Application for.
put('p5.b_2 p5.c_2 app.preconditions.GeneratedComponentManager app.preconditions.c_2 c9.c_2 '
    'app.preconditions.ApplicationComponentOwner components.ComponentHolder hilt.ComponentHolder injection.ComponentHolder '
    'hiltcomponent.ComponentHolder injection.ComponentManagerHolder', GCM)
put('app.preconditions.ComponentType', 'dagger.hilt.internal.GeneratedComponent')
put('n5.a_2 hiltmanagers.ActivityComponentManager managers.ActivityComponentManager', ACM)
put('n5.h_2 hiltmanagers.ActivityComponentHolder managers.ActivityComponentHolder', SSH)
put('n5.g_2 hiltmanagers.FragmentComponentManager managers.FragmentComponentManager components.FragmentComponentManager '
    'managers.FragmentComponents n5.FragmentComponentManager', FCM)
put('n5.i_2 managers.ComponentManager managers.ServiceComponentManager', SCM)
put('n5.j_2 n5.ViewComponentManager app.preconditions.b_2 components.ViewComponentManager managers.ViewComponentManager', VCM)
put('j5.a_2 x8.a_2 j5.FragmentGetContextFix flags.ComponentAvailability hiltflags.ComponentAvailability '
    'contextfix.ComponentAvailability hiltcontext.HiltContextHelper flags.HiltContextHelper hiltflags.HiltContextHelper '
    'contextfix.HiltContextHelper contextflags.HiltContextHelper', FIX)
put('m5.a_2', ('dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories',
               {'a': 'getActivityFactory', 'b': 'getFragmentFactory'}))
put('f5.a_2 injection.GeneratedInjector hiltcodegen.GeneratedInjector inject.GeneratedInjector injection.Injector '
    'injection.MemberInjector injector.MembersInjector', MEMBERS)
put('h5.b_2 g5.a_2 v8.b_2 components.a_2 di.ServiceLocator locator.ServiceLocator injection.ServiceLocator '
    'app.di.ServiceLocator entrypoint.EntryPointLookup di.EntryPointLookup entrypoint.ServiceLocator '
    'entrypoints.ServiceLocator di.DaggerService entrypoint.EntryPointAccessor hilt.EntryPointLookup '
    'injection.EntryPointAccessor services.ServiceLocator v8.EntryPointLookup', ACCESS)
put('e.b_2 c.b_2 app.context.OnContextAvailableListener app.context.b_2 listeners.ContextAvailableListener '
    'contextaware.ContextAvailableListener contextaware.ContextAvailableCallback', LISTENER)

# Instance members of ActivityComponentManager / SavedStateHandleHolder under their R8 names.
HOLDER_MEMBERS = {'a': 'clear', 'b': 'isInvalid', 'c': 'setExtras'}
# Files where an alias name means something else (B6.a_2.a(birthday) is an age helper).
SKIP = {('B6.a_2', 'fi/velvotro/polarflow/data/userphysicalinformation_data/PhysicalInformationUtils.java')}


def code_lines(text, fn):
    # imports are rewritten separately; comment lines keep their wording
    return ''.join(l if re.match(r'\s*(import |\*|//|/\*)', l) else fn(l) for l in text.splitlines(True))


def members(text, prefix, mm):
    for old, new in mm.items():
        text = re.sub(r'(?<![\w.])' + re.escape(prefix) + r'\.' + old + r'(?=\s*[(<])', prefix + '.' + new, text)
    return text


def rewrite(path, rel, text):
    out = text
    for alias, (real, mm) in ALIASES.items():
        if (alias, rel) in SKIP:
            continue
        simple, rsimple = alias.rsplit('.', 1)[1], real.rsplit('.', 1)[1]
        imp = re.compile(r'^import ' + re.escape(alias) + r'(;?)[ \t]*$', re.M)
        imported = imp.search(out) is not None
        # inline fully-qualified uses (not part of a longer name)
        fq = re.compile(r'(?<![\w.])' + re.escape(alias) + r'\b')
        if fq.search(imp.sub('', out)):
            out = members(out, alias, mm)
            out = code_lines(out, lambda p: fq.sub(real, p))
        if imported:
            out = imp.sub(lambda m: 'import ' + real + m.group(1), out)
            out = members(out, simple, mm)
            if simple != rsimple:
                out = code_lines(out, lambda p: re.sub(r'(?<![\w.$])' + re.escape(simple) + r'\b(?!\s*\()', rsimple, p))
                out = members(out, rsimple, mm)
    if out != text and ('SavedStateHandleHolder' in out or 'ActivityComponentManager' in out):
        out = re.sub(r'(omponentManager(?:\(\))?)\.b\(\)', r'\1.getSavedStateHandleHolder()', out)
        for var in set(re.findall(r'SavedStateHandleHolder\s+(\w+)\s*[;=]', out)) | \
                set(re.findall(r'(\w+)\s*:\s*\S*SavedStateHandleHolder\b', out)):
            for old, new in HOLDER_MEMBERS.items():
                out = re.sub(r'(?<![\w.])((?:this\.)?' + var + r'\??)\.' + old + r'\(', r'\1.' + new + '(', out)
    return out


root = sys.argv[1] if len(sys.argv) > 1 else 'src/main/java'
changed = 0
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            rel = os.path.relpath(p, root)
            with open(p, encoding='utf-8') as fh:
                t = fh.read()
            n = rewrite(p, rel, t)
            if n != t:
                with open(p, 'w', encoding='utf-8') as fh:
                    fh.write(n)
                changed += 1
print(changed, 'files rewritten')
