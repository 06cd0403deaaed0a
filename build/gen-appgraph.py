#!/usr/bin/env python3
"""Writes src/main/java/fi/velvotro/polarflow/AppGraph.java, the bindings of the app's object graph, from the
factories, modules and members injectors of the files in the build (src/main/java minus build/excluded-sources.txt).
Run from the project root after the exclusion list changes: python3 build/gen-appgraph.py

* binding: each static provideX(..) / newInstance(..) of a *Factory class or provideX of a Kotlin *Module object, else
  the only public constructor of a Java class or the primary constructor of a Kotlin class that something needs, else
  the one class of the build that implements a needed interface (the @Binds that R8 inlined); parameters come from
  other bindings (Provider<T> as a provider of T); the library objects that AppGraphBase binds by hand count as bound;
* injectors: each interface method `void injectX(T)` runs the static inject setters of T and its superclasses;
* entry points: interfaces marked @EntryPoint or looked up with EntryPointAccessors, whose methods return bindings;
* view models: @HiltViewModel classes and ViewModels with a factory; a SavedStateHandle parameter is the view model's.
A type with more than one provider (qualifiers were lost) gets none; the file lists them.
A binding is made once, unless its @Provides method or @Inject class carries no scope (most lost their annotations):
then each injection gets a new one.
"""
import fnmatch, os, re, sys

ROOT = 'src/main/java'
EXCLUDES = sys.argv[sys.argv.index('--excludes') + 1] if '--excludes' in sys.argv else 'build/excluded-sources.txt'
OUT = os.path.join(ROOT, 'fi/velvotro/polarflow/AppGraph.java')
BUILT_IN = {'android.content.Context': 'application', 'android.app.Application': 'application',
            'fi.velvotro.polarflow.BaseApplication': 'application'}
SKIP_FILES = {'fi/velvotro/polarflow/AppGraph.java'}


def build_files():
    pats = [l.strip().replace('$$', '$') for l in open(EXCLUDES) if l.strip()]
    exact = {p for p in pats if '*' not in p}
    wild = [p.replace('**', '*') for p in pats if '*' in p]
    for d, _, fs in os.walk(ROOT):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel not in exact and not any(fnmatch.fnmatch(rel, w) for w in wild) and rel not in SKIP_FILES:
                    yield rel


def strip_comments(s):
    return re.sub(r'//[^\n]*|/\*.*?\*/', '', s, flags=re.S)


class Src:
    def __init__(self, rel):
        self.rel = rel
        self.kt = rel.endswith('.kt')
        self.text = strip_comments(open(os.path.join(ROOT, rel), encoding='utf-8').read())
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?\s*$', self.text, re.M):
            self.imports[m.group(2) or m.group(1).rsplit('.', 1)[-1]] = m.group(1)
        self.name = os.path.basename(rel).rsplit('.', 1)[0]


files = {}
known = set()          # FQNs of top-level classes in the build
for rel in build_files():
    s = Src(rel)
    files[rel] = s
    for m in re.finditer(r'\b(?:class|interface|object|enum)\s+(\w+)', s.text):
        known.add(s.pkg + '.' + m.group(1))


def resolve(src, t):
    t = t.strip().rstrip('?')
    t = re.sub(r'@\w+(\([^)]*\))?\s*', '', t).replace('final ', '').strip()
    if not t or t[0].islower() and '.' not in t and not re.search(r'\b(?:class|interface)\s+' + re.escape(t) + r'\b', src.text):
        return None                     # primitive or unknown (a lower-case type declared in the file is known)
    if '<' in t:
        return None
    head, _, rest = t.partition('.')
    if head in src.imports:
        return src.imports[head] + ('.' + rest if rest else '')
    if head != src.name and re.search(r'^[ \t]+(?:[\w@]+\s+)*(?:class|interface|object)\s+' + re.escape(head) + r'\b', src.text, re.M):
        return src.pkg + '.' + src.name + '.' + t     # a class nested (indented) in this file's class
    if src.pkg + '.' + head in known:
        return src.pkg + '.' + t
    if head in ('String', 'Integer', 'Boolean', 'Long', 'Object'):
        return 'java.lang.' + t
    if '.' in t and t[0].islower():
        return t                        # already qualified
    # a class nested in this file
    if re.search(r'\b(?:class|interface|object)\s+' + re.escape(head) + r'\b', src.text):
        outer = src.pkg + '.' + src.name
        return outer + '.' + t
    return None


# the String values that qualifiers told apart (R8 dropped them): AppGraphBase.string("Type.parameter") gives them by
# the bound type's simple name and the parameter's name
STRINGS = set(re.findall(r'case "(\w+\.\w+)":', open(os.path.join(ROOT, 'fi/velvotro/polarflow/AppGraphBase.java')).read()))
# likewise the CoroutineDispatchers that are not the bound background one: AppGraphBase.dispatcher("Type.parameter")
DISPATCHERS = set(re.findall(r'case "(\w+\.\w+)": // dispatcher', open(os.path.join(ROOT, 'fi/velvotro/polarflow/AppGraphBase.java')).read()))


def params(src, s):
    out = []
    depth, cur = 0, ''
    for ch in s:
        depth += ch == '<'
        depth -= ch == '>'
        if ch == ',' and depth == 0:
            out.append(cur)
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    res = []
    for p in out:
        p = re.sub(r'@[\w.]+(\([^)]*\))?\s*', '', p).replace('final ', '').strip()
        typ = p.rsplit(None, 1)[0] if ' ' in p else p
        m = re.match(r'(?:javax\.inject\.|dagger\.internal\.)?Provider<(.+)>$', typ)
        if m:
            r = resolve(src, m.group(1))
            res.append(('provider', r))
        elif typ in ('String', 'java.lang.String'):
            res.append(('string', p.split()[-1]))
        elif typ in ('CoroutineDispatcher', 'kotlinx.coroutines.CoroutineDispatcher'):
            res.append(('dispatcher', p.split()[-1]))
        elif typ.endswith('SavedStateHandle'):
            res.append(('handle', 'androidx.lifecycle.SavedStateHandle'))
        else:
            res.append(('instance', resolve(src, typ)))
    return res


def is_vm_name(t):
    return t in ('androidx.lifecycle.ViewModel', 'androidx.lifecycle.AndroidViewModel')


def public_class_ok(s):
    return re.search(r'public\s+(final\s+)?class\s+' + re.escape(s.name) + r'\b', s.text) \
        and not re.search(r'abstract\s+class\s+' + re.escape(s.name) + r'\b', s.text)


providers = {}   # type -> list of (call, params)
ctors = {}       # type -> (call, params)
setters = {}     # target type -> list of (call, param)
supers = {}      # type -> super type
impls = {}       # type -> classes that extend or implement it
interfaces = {}  # fqn -> (src, methods [(name, kind, type)])
viewmodels = set()
entry_named = set()
cast_named = set()   # interfaces the Hilt bases cast generatedComponent() to: injectors whatever their method names
# a @Provides method or @Inject class without a scope gives each injection a new object (Dagger's unscoped binding);
# so does BillingClientHelper, whose every user ends its connection when done (the annotations of most are lost)
unscoped = {'fi.velvotro.polarflow.data.billing.BillingClientHelper'}
SCOPE = r'@(?:Singleton|Reusable|\w+Scoped)\b'

for rel, s in files.items():
    fqn_top = s.pkg + '.' + s.name
    if not s.kt:
        for m in re.finditer(r'\bclass\s+(\w+)(?:<[^>]*>)?\s+extends\s+([\w.]+)', s.text):
            sup = resolve(s, m.group(2))
            if sup:
                supers[s.pkg + '.' + m.group(1)] = sup
        for m in re.finditer(r'\bclass\s+(\w+)(?:<[^>]*>)?\s+(?:extends\s+[\w.<>]+\s+)?implements\s+([\w., <>]+)\{', s.text):
            for sup in re.split(r',(?![^<]*>)', m.group(2)):
                sup = resolve(s, re.sub(r'<.*', '', sup))
                if sup:
                    impls.setdefault(sup, set()).add(s.pkg + '.' + m.group(1))
        for m in re.finditer(r'\binterface\s+(\w+)(?:<[^>]*>)?\s+extends\s+([\w., <>]+)\{', s.text):
            for sup in re.split(r',(?![^<]*>)', m.group(2)):
                sup = resolve(s, re.sub(r'<.*', '', sup).strip())
                if sup:
                    impls.setdefault(sup, set()).add(s.pkg + '.' + m.group(1))
        public_top = re.search(r'public\s+(?:final\s+|abstract\s+)*class\s+' + re.escape(s.name) + r'\b', s.text)
        if public_top and (re.search(r'\bimplements\s+(dagger\.internal\.)?Factory\b|\babstract\s+class\b', s.text)
                           or s.name.endswith('Factory')):
            names = r'provide\w*|newInstance|create\w+' if s.name.endswith('Factory') else r'provide\w*|newInstance|locate'
            for m in re.finditer(r'public\s+static\s+([\w.<>, ?]+?)\s+(' + names + r')\s*\(([^)]*)\)', s.text):
                ret = resolve(s, m.group(1))
                if ret:
                    providers.setdefault(ret, []).append((fqn_top + '.' + m.group(2), params(s, m.group(3))))
        setter_class = re.search(r'(Injector|Injections|FieldSetter|Setter)$', s.name) \
            or re.search(r'\bimplements\s+(dagger\.)?MembersInjector\b', s.text)
        for m in re.finditer(r'public\s+static\s+void\s+(inject\w*|set\w+|bind\w+)\s*\(\s*(?:final\s+)?([\w.]+)\s+\w+\s*,\s*([^)]*)\)', s.text):
            target = resolve(s, m.group(2))
            ps = params(s, m.group(3))
            if target and len(ps) == 1 and (setter_class or m.group(1).startswith('inject')):
                setters.setdefault(target, []).append((fqn_top + '.' + m.group(1), ps[0] if ps[0][0] != 'dispatcher' else ('instance', 'kotlinx.coroutines.CoroutineDispatcher')))
        cm = re.findall(r'\bpublic\s+' + re.escape(s.name) + r'\s*\(([^)]*)\)', s.text)
        if len(cm) == 1 and re.search(r'public\s+(final\s+)?class\s+' + re.escape(s.name) + r'\b', s.text) \
                and not re.search(r'abstract\s+class\s+' + re.escape(s.name) + r'\b', s.text):
            ctors[fqn_top] = ('new ' + fqn_top, params(s, cm[0]))
        elif not cm and public_class_ok(s) and not re.search(r'\b' + re.escape(s.name) + r'\s*\([^)]*\)\s*(?:throws\s+[\w., ]+)?\{', s.text):
            ctors[fqn_top] = ('new ' + fqn_top, [])      # the implicit default constructor
        # a singleton that the program creates itself: its static getInstance() is the binding
        if re.search(r'public\s+static\s+(?:synchronized\s+)?' + re.escape(s.name) + r'\s+getInstance\s*\(\s*\)', s.text):
            ctors[fqn_top] = ('=' + fqn_top + '.getInstance()', [])
    if s.kt:
        # @Provides functions of a Kotlin object module (the five modules that kept their annotations), and the
        # provideX functions of the *Module objects that lost them
        om = re.search(r'^object\s+(\w+)', s.text, re.M)
        for m in re.finditer(r'((?:@[\w.]+\s+)*@Provides\s+(?:@[\w.]+(?:\([^)]*\))?\s+)*)?fun\s+(\w+)\s*\(([^)]*)\)\s*:\s*([\w.]+)', s.text):
            ret = resolve(s, m.group(4))
            if m.group(1) and not re.search(SCOPE, m.group(1)):
                unscoped.add(ret)
            if om and ret and (m.group(1) or m.group(2).startswith('provide') and om.group(1).endswith('Module')):
                ps = [q.strip() for q in m.group(3).split(',') if ':' in q]
                ps = [re.sub(r'@[\w.]+(\([^)]*\))?\s*', '', q) for q in ps]
                providers.setdefault(ret, []).append((s.pkg + '.' + om.group(1) + '.INSTANCE.' + m.group(2), params(
                    s, ', '.join(q.split(':', 1)[1].strip() + ' ' + q.split(':', 1)[0].strip() for q in ps))))
        for m in re.finditer(r'^((?:@[\w.]+(?:\([^)]*\))?\s+)*)(?:\w+\s+)*class\s+(\w+)\s*@Inject\s+constructor', s.text, re.M):
            if not re.search(SCOPE, m.group(1)):
                unscoped.add(s.pkg + '.' + m.group(2))
        # Kotlin: the primary constructor of a top-level class, its superclass and interfaces
        for m in re.finditer(r'^((?:(?:public|internal|open|final|data|abstract|sealed|private)\s+)*)class\s+(\w+)\s*'
                             r'(?:(?:@\w+\s+)*(\w+\s+)?constructor\s*)?(?:\(([^()]*(?:\([^()]*\)[^()]*)*)\))?\s*(?::\s*([^{\n]+))?',
                             s.text, re.M):
            fq = s.pkg + '.' + m.group(2)
            for sp in re.split(r',(?![^<(]*[>)])', m.group(5) or ''):
                sup = resolve(s, re.sub(r'\(.*|\s+by\s+.*', '', sp).strip())
                if sup and '(' in sp:
                    supers[fq] = sup
                if sup:
                    impls.setdefault(sup, set()).add(fq)
            ps = [re.sub(r'^(?:@[\w.]+(?:\([^)]*\))?\s*|private\s+|protected\s+|internal\s+|val\s+|var\s+)*', '', p.strip())
                  for p in re.split(r',(?![^<]*>)', m.group(4) or '') if p.strip()]
            ps = [re.sub(r'\s*=.*$', '', p) for p in ps]
            secondary = m.group(4) is None and re.search(r'^\s+(?:\w+\s+)?constructor\s*\(', s.text, re.M)
            if not re.search(r'abstract|sealed|private', m.group(1) + (m.group(3) or '')) and not secondary:
                ctors[fq] = ('new ' + fq, params(s, ', '.join(q.split(':', 1)[1].strip() + ' ' + q.split(':', 1)[0].strip()
                                                            for q in ps if ':' in q)))
    if s.kt:
        for m in re.finditer(r'^(?:(?:public|internal|fun)\s+)*(interface|object)\s+(\w+)(?:<[^>]*>)?\s*(?::\s*([^{\n]+))?', s.text, re.M):
            fq = s.pkg + '.' + m.group(2)
            for sp in re.split(r',(?![^<(]*[>)])', m.group(3) or ''):
                sup = resolve(s, re.sub(r'\(.*|<.*|\s+by\s+.*', '', sp).strip())
                if sup:
                    impls.setdefault(sup, set()).add(fq)
            if m.group(1) == 'object':
                ctors.setdefault(fq, ('=' + fq + '.INSTANCE', []))
    for m in re.finditer(r'^(?:public\s+)?(object|class)\s+(\w*Module)\s*(\(\s*\))?\s*\{', s.text, re.M):
        fq = s.pkg + '.' + m.group(2)
        ctors[fq] = (('=' + fq + '.INSTANCE') if m.group(1) == 'object' else 'new ' + fq, [])
    if re.search(r'@HiltViewModel', s.text):
        viewmodels.add(fqn_top)
    for m in re.finditer(r'fromApplication\([^;]*?,\s*([\w.]+)(?:\.class|::class\.java)', s.text):
        r = resolve(s, m.group(1))
        if r:
            entry_named.add(r)
    for m in re.finditer(r'\(\(?\s*([\w.]+)\s*\)[^;]*?generatedComponent\(\)', s.text):   # injectors cast from the component
        r = resolve(s, m.group(1))
        if r:
            cast_named.add(r)
    # interfaces with their abstract methods
    for m in re.finditer(r'(@EntryPoint\s*(?:@[\w.]+(?:\([^)]*\))?\s*)*)?(?:public\s+)?interface\s+(\w+)(?:\s+extends\s+[^{]+)?\s*\{', s.text):
        start = m.end()
        depth, j = 1, start
        while depth and j < len(s.text):
            depth += s.text[j] == '{'
            depth -= s.text[j] == '}'
            j += 1
        body = s.text[start:j - 1]
        name = m.group(2)
        fq = fqn_top if name == s.name else fqn_top + '.' + name
        if name != s.name and re.search(r'\binterface\s+' + name + r'\b', s.text[:m.start()]) is None:
            # nested in the file's top class
            fq = fqn_top + '.' + name
        methods, ok = [], True
        if s.kt:
            for mm in re.finditer(r'^\s*(?:val\s+(\w+)\s*:\s*([\w.<>?]+)|fun\s+(\w+)\s*\(([^)]*)\)\s*(?::\s*([\w.<>?]+))?)', body, re.M):
                if mm.group(1):
                    getter = 'get' + mm.group(1)[0].upper() + mm.group(1)[1:] if not mm.group(1).startswith('is') else mm.group(1)
                    methods.append((getter, 'get', resolve(s, mm.group(2)), mm.group(2)))
                elif mm.group(4).strip():
                    p = params(s, mm.group(4))
                    methods.append((mm.group(3), 'inject' if (mm.group(5) or 'Unit') == 'Unit' and len(p) == 1 else '?',
                                    p[0][1] if len(p) == 1 else None, None))
                else:
                    methods.append((mm.group(3), 'get', resolve(s, mm.group(5) or ''), mm.group(5)))
        else:
            for mm in re.finditer(r'(?:@[\w.]+\s+)*(?:public\s+)?(?:abstract\s+)?(\w[\w.<>?, ]*?)\s+(\w+)\s*\(([^)]*)\)\s*;', body):
                if 'default ' in mm.group(1) or 'static ' in mm.group(1):
                    continue
                p = params(s, mm.group(3)) if mm.group(3).strip() else []
                if mm.group(1).strip() == 'void' and len(p) == 1:
                    methods.append((mm.group(2), 'inject', p[0][1], None))
                elif not p:
                    methods.append((mm.group(2), 'get', resolve(s, mm.group(1)), mm.group(1)))
                else:
                    methods.append((mm.group(2), '?', None, None))
        interfaces[fq] = (s, methods, bool(m.group(1)))

# a raw Provider parameter of a factory takes its type from the constructor of the class it builds
for t, ps in providers.items():
    for i, (c, pp) in enumerate(ps):
        ct = ctors.get(t)
        if ct and len(ct[1]) == len(pp) and ('instance', 'javax.inject.Provider') in pp:
            ps[i] = (c, [ct[1][j] if q == ('instance', 'javax.inject.Provider') else q for j, q in enumerate(pp)])


def qualify(t, ps):
    ps = [(k, t.rsplit('.', 1)[-1] + '.' + q) if k in ('string', 'dispatcher') else (k, q) for k, q in ps]
    return [(k, q) if k != 'dispatcher' or q in DISPATCHERS else ('instance', 'kotlinx.coroutines.CoroutineDispatcher')
            for k, q in ps]


for t in providers:
    providers[t] = [(c, qualify(t, pp)) for c, pp in providers[t]]
for t in ctors:
    ctors[t] = (ctors[t][0], qualify(t, ctors[t][1]))

# ---- resolve bindings (fixed point) ----
chosen, ambiguous = {}, set()
for t, ps in providers.items():
    # a generated factory already wraps the Kotlin @Provides function of the same type
    ps = [p for p in ps if all(q for _, q in p[1])] or ps     # one whose parameter types resolve
    ps = [p for p in ps if '.INSTANCE.' not in p[0]] or ps
    calls = {c for c, _ in ps}
    if len(calls) > 1 and not all(c.endswith('.newInstance') for c in calls):
        # a module provider and a constructor factory for the same type: the module's wins
        mods = [p for p in ps if not p[0].endswith('.newInstance')]
        if len({c for c, _ in mods}) == 1:
            chosen[t] = mods[0]
        else:
            ambiguous.add(t)
    else:
        chosen[t] = ps[0]
for vm in viewmodels:
    chosen.pop(vm, None)

def is_viewmodel(t, seen=0):
    while t in supers and seen < 20:
        t = supers[t]
        seen += 1
        if t in ('androidx.lifecycle.ViewModel', 'androidx.lifecycle.AndroidViewModel'):
            return True
    return False


# a constructor binds only a type that a provider, setter or interface method asks for
need = {q for ps in providers.values() for _, pp in ps for _, q in pp}
need |= {p[1] for ss in setters.values() for _, p in ss}
app_src = Src('fi/velvotro/polarflow/BaseApplication.java')   # what the Application asks the graph for at start
need |= {resolve(app_src, m) for m in re.findall(r'\bget\((\w+)\.class\)', app_src.text)}
base = Src('fi/velvotro/polarflow/AppGraphBase.java')   # the library objects and entry points bound by hand
need |= {resolve(base, m) for m in re.findall(r'\bget\((\w+)\.class\)', base.text)}
need |= {q for t, (_, ps) in ctors.items() if t in viewmodels or is_viewmodel(t) for _, q in ps}   # what view models take
need |= {t for fq, (_, ms, marked) in interfaces.items() if marked or fq in entry_named for _, k, t, _ in ms if k == 'get'}
grown = True
while grown:
    grown = False
    for t in list(need):
        # an interface that one class of the build implements is bound to it (the @Binds that R8 inlined)
        subs, todo = set(), [t]
        while todo:
            for c in impls.get(todo.pop(), ()):
                if c not in subs:
                    subs.add(c)
                    todo.append(c)
        only = [c for c in subs if c in ctors or c in providers]
        if len(only) > 1:   # a Kotlin object counts only where no class implements the interface
            only = [c for c in only if not ctors.get(c, ('',))[0].endswith('.INSTANCE')] or only
        only = [c for c in only if not set(impls.get(c, ())) & set(only)] or only   # the class, not its interface
        if t not in ctors and t not in chosen and len(only) == 1:
            ctors[t] = ('=get(%s.class)' % only[0], [('instance', only[0])])
        if t in ctors and t not in chosen:
            for _, q in ctors[t][1]:
                if q not in need:
                    need.add(q)
                    grown = True
ctors = {t: c for t, c in ctors.items() if t in need or t in viewmodels or is_viewmodel(t)}

available = set(BUILT_IN)
BY_HAND = {resolve(base, m) for m in re.findall(r'\bbind\((\w+)\.class', base.text)} - {None}
available |= BY_HAND
# a Provider<T> parameter is resolved when asked, so it only needs T to be bound in the end (cycles through a
# Provider are allowed); an instance parameter must be bound first
cands = dict(chosen)
cands.update({t: c for t, c in ctors.items() if t not in chosen})
start = set(available)
lazy_ok = set(cands) | start
while True:
    available = set(start)
    changed = True
    while changed:
        changed = False
        for t, (call, ps) in cands.items():
            if t in available or t in viewmodels or is_viewmodel(t):
                continue
            if all(k in ('handle', 'dispatcher') or (p in STRINGS if k == 'string' else p in (lazy_ok if k == 'provider' else available)) for k, p in ps):
                available.add(t)
                changed = True
    if lazy_ok == available:
        break
    lazy_ok = available
for t in available - start:
    chosen.setdefault(t, cands[t])


vm_bind = {}
for t, ps in list(providers.items()) + list(ctors.items()):
    if t in viewmodels or is_viewmodel(t):
        p = ps[0] if isinstance(ps, list) else ps
        if all(k in ('handle', 'dispatcher') or (q in STRINGS if k == 'string' else q in available) for k, q in p[1]):
            vm_bind[t] = p


def arg(kind, t):
    if kind == 'handle':
        return 'handle'
    if kind == 'string':
        return 'string("%s")' % t
    if kind == 'dispatcher':
        return 'dispatcher("%s")' % t
    if t in BUILT_IN:
        return BUILT_IN[t] if kind == 'instance' else '() -> ' + BUILT_IN[t]
    return ('get(' if kind == 'instance' else 'provider(') + t + '.class)'


def call(c, ps):
    if c.startswith('='):
        return c[1:]
    return c + '(' + ', '.join(arg(k, t) for k, t in ps) + ')'


def superchain(t):
    out = []
    while t:
        out.append(t)
        t = supers.get(t)
    return out


def owner_key(fq, getter):
    # an entry point's String getter: the class that holds the interface, and the property's name
    outer = [p for p in fq.split('.') if p[:1].isupper()]
    prop = re.sub(r'^get', '', getter)
    return (outer[-2] if len(outer) > 1 else outer[-1]) + '.' + prop[:1].lower() + prop[1:]


def subtypes(t):
    # t and every type that extends or implements it
    out, todo = set(), [t]
    while todo:
        x = todo.pop()
        if x not in out:
            out.add(x)
            todo.extend(impls.get(x, ()))
    return out


# the entry points that AppGraphBase implements by hand
BASE_SERVES = {resolve(base, m) for m in re.findall(r'([\w.]+),?\s', re.search(r'class AppGraphBase implements([^{]*)\{', base.text).group(1))}
impl, lines_inj, gaps, taken = [], [], [], {}
for fq, (s, methods, marked) in sorted(interfaces.items()):
    if not methods:
        continue
    is_inj = all(k == 'inject' and (n.startswith('inject') or fq in cast_named) for n, k, _, _ in methods)
    is_entry = marked or fq in entry_named
    if not (is_inj or is_entry) or fq in BASE_SERVES:
        continue
    body, ok = [], True
    for name, kind, t, raw in methods:
        if kind == 'inject' and t:
            stmts = []
            for cls in superchain(t):
                for c, (k, p) in setters.get(cls, []):
                    if p is None or (p not in STRINGS if k == 'string' else k != 'handle' and p not in available and p not in BUILT_IN):
                        ok = False
                        continue
                    stmts.append('        %s(instance, %s);' % (c, arg(k, p)))
            body.append('    @Override\n    public void %s(%s instance) {\n%s\n    }\n' % (name, t, '\n'.join(stmts)))
        elif kind == 'get' and t == 'java.lang.String' and owner_key(fq, name) in STRINGS:
            body.append('    @Override\n    public String %s() {\n        return string("%s");\n    }\n' % (name, owner_key(fq, name)))
        elif kind == 'get' and t and (t in available):
            body.append('    @Override\n    public %s %s() {\n        return %s;\n    }\n' % (t, name, arg('instance', t)))
        else:
            ok = False
    # two interfaces may declare one getter, but one class can't implement a name twice with other bodies, unless
    # one return type is a subtype of the other: the getter of the narrower type implements both
    sig = lambda b: re.search(r' (\w+\([^)]*\))', b).group(1)
    ret = lambda b: re.search(r'public (\S+) \w+\(', b).group(1)
    narrower, wider = [], []
    for b in body:
        if b in lines_inj or sig(b) not in taken:
            continue
        old = taken[sig(b)]
        if ret(old) in subtypes(ret(b)):
            wider.append(b)
        elif ret(b) in subtypes(ret(old)):
            narrower.append((old, b))
    clash = any(b not in lines_inj and sig(b) in taken and b not in wider and b not in [n for _, n in narrower]
                for b in body)
    if ok and not clash:
        impl.append(fq)
        for old, b in narrower:
            lines_inj[lines_inj.index(old)] = b
        lines_inj.extend(b for b in body if b not in lines_inj and b not in wider)
        taken.update((sig(b), b) for b in body if b not in wider)
    else:
        gaps.append(fq)

binds = []
for t in sorted(available - set(BUILT_IN) - BY_HAND):
    c, ps = chosen[t]
    each = t in unscoped or c.startswith('=get(') and ps[0][1] in unscoped
    binds.append('        %s(%s.class, () -> %s);' % ('bindUnscoped' if each else 'bind', t, call(c, ps)))
vms = []
for t in sorted(vm_bind):
    c, ps = vm_bind[t]
    binds.append('        viewModel(%s.class);' % t)
    vms.append('        map.put(%s.class, () -> %s);' % (t, call(c, ps)))

out = ['// Generated by build/gen-appgraph.py from the factories, modules and members injectors in the build. Do not edit.',
       'package fi.velvotro.polarflow;', '',
       'import androidx.lifecycle.SavedStateHandle;', 'import androidx.lifecycle.ViewModel;', '',
       'import java.util.HashMap;', 'import java.util.Map;', '', 'import javax.inject.Provider;', '',
       '/**', ' * The bindings of the object graph; see {@link AppGraphBase}.']
if ambiguous:
    out.append(' * Types with several providers, left unbound: ' + ', '.join(sorted(ambiguous)) + '.')
if gaps:
    out.append(' * Injector / entry-point interfaces not served yet (a binding is not in the build): ' + ', '.join(gaps) + '.')
out += [' */', 'public final class AppGraph extends AppGraphBase' +
        (' implements\n        ' + ',\n        '.join(impl) if impl else '') + ' {', '',
        '    AppGraph(BaseApplication application) {', '        super(application);'] + binds + ['    }', '',
        '    private <T> Provider<T> provider(Class<T> type) {', '        return () -> get(type);', '    }', '',
        '    @Override', '    protected Map<Class<?>, Provider<ViewModel>> viewModels(SavedStateHandle handle) {',
        '        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();'] + vms + ['        return map;', '    }']
for b in lines_inj:
    out += ['', b.rstrip('\n')]
out.append('}')
open(OUT, 'w').write('\n'.join(out) + '\n')
print('%d bindings, %d view models, %d interfaces served, %d not yet, %d ambiguous types' %
      (len(available) - len(BUILT_IN), len(vm_bind), len(impl), len(gaps), len(ambiguous)))
